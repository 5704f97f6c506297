/*
 * Lets JavaScript start an app update check through AppUpdateController, with one run at a time.
 * checkAppUpdate reads optional settings from the JS options map, builds a controller, stores it
 * in controllerRef and clears that reference when the value start() returns completes. invalidate
 * stops any running controller.
 */
package com.peldevia.updater

import android.util.Log

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

import app.update.AppUpdateController

import java.util.concurrent.atomic.AtomicReference

/**
 * React Native 应用更新模块。
 */
class ReactNativeUpdaterModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    private val controllerRef = AtomicReference<AppUpdateController?>()

    override fun getName(): String = TAG

    @ReactMethod
    fun checkAppUpdate(options: ReadableMap?, callback: Callback?) {
        // The reference is cleared when the running check ends or in invalidate; a call while it
        // runs returns here without using the callback.
        if (controllerRef.get() != null) {
            Log.d(TAG, "Updater already running, skip duplicate call.")
            return
        }

        // Defaults to true when options is null, lacks the key or holds null; passed on as
        // majorUpdate.
        val promptInstallDialog = if (
            options != null &&
            options.hasKey("promptInstallDialog") &&
            !options.isNull("promptInstallDialog")
        ) {
            options.getBoolean("promptInstallDialog")
        } else {
            true
        }

        // Non-string and blank entries are dropped; a missing or null key gives null, not an empty
        // list.
        val updateHosts = options
            ?.takeIf { it.hasKey("updateHosts") && !it.isNull("updateHosts") }
            ?.getArray("updateHosts")
            ?.toArrayList()
            ?.mapNotNull { it as? String }
            ?.filterNot { it.isBlank() }

        // Drops entries with blank names or non-string or blank values, e.g. {"X": "", "Y": "a"}
        // becomes {"Y" to "a"}.
        val signatureHeaders = options
            ?.takeIf { it.hasKey("signatureHeaders") && !it.isNull("signatureHeaders") }
            ?.getMap("signatureHeaders")
            ?.toHashMap()
            ?.entries
            ?.mapNotNull { (headerName, value) ->
                val headerValue = value as? String
                if (headerName.isNullOrBlank() || headerValue.isNullOrBlank()) {
                    null
                } else {
                    headerName to headerValue
                }
            }
            ?.toMap()

        val controller = AppUpdateController(
            context = reactContext,
            callback = callback,
            majorUpdate = promptInstallDialog,
            updateHosts = updateHosts,
            headers = signatureHeaders
        )
        controllerRef.set(controller)
        // compareAndSet clears only this controller, so a late completion never clears a newer
        // one.
        controller.start().invokeOnCompletion { controllerRef.compareAndSet(controller, null) }
    }

    override fun invalidate() {
        // getAndSet empties the reference in one step before stop runs.
        controllerRef.getAndSet(null)?.stop()
        super.invalidate()
    }

    companion object {
        private const val TAG = "ReactNativeUpdater"
    }
}
