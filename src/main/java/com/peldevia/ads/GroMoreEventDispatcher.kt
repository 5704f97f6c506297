/*
 * Sends app-wide device events to JS through RCTDeviceEventEmitter, always dispatching them on the
 * main thread.
 */
package com.peldevia.ads

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

object GroMoreEventDispatcher {
  private val mainHandler = Handler(Looper.getMainLooper())

  fun sendDeviceEvent(reactContext: ReactContext, event: String, params: WritableMap? = null) {
    // Posting lets callers use this from any thread, but delivery happens after the call returns;
    // a null params becomes an empty map so listeners always receive an object.
    mainHandler.post {
      reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(event, params ?: Arguments.createMap())
    }
  }
}
