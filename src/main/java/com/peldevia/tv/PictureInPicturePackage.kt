/*
 * Lets JavaScript put the current activity into picture-in-picture. PictureInPicturePackage
 * registers PictureInPictureModule under the name "PictureInPicture". Its one method checks for an
 * activity on the calling thread, then makes the request on the UI thread.
 */
package com.peldevia.tv

import android.app.PictureInPictureParams

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.ViewManager

class PictureInPicturePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(PictureInPictureModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
      emptyList()
}

class PictureInPictureModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "PictureInPicture"

  // Answers (null, entered) or (error): there is no current activity, or it doesn't support
  // picture-in-picture.
  @ReactMethod
  fun enterPictureInPicture(callback: Callback) {
    // The activity is read once, before posting, so the posted block uses the activity that was
    // current at the time of the call.
    val activity = reactApplicationContext.currentActivity
    if (activity == null) {
      callback("no_activity")
      return
    }
    UiThreadUtil.runOnUiThread {
      try {
        // Uses default parameters. The callback gets the boolean that enterPictureInPictureMode
        // returns, or else the IllegalStateException's message, which can be null.
        callback(null, activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build()))
      } catch (e: IllegalStateException) {
        callback(e.message)
      }
    }
  }
}
