package com.peldevia.tv

import android.os.Build
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate

import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {
  // On API 30 and below the task is moved to the back instead of finishing the activity.
  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // If the task cannot be moved back, finish the activity normally instead.
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
    } else {
        super.invokeDefaultOnBackPressed()
    }
  }

  override fun getMainComponentName(): String = "main"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(this, true, 
        object : DefaultReactActivityDelegate(this, getMainComponentName(), fabricEnabled) {
      })

  override fun onCreate(savedInstanceState: Bundle?) {
    // Registered before super.onCreate so the splash screen is in place before the activity is
    // created.
    SplashScreenManager.registerOnActivity(this)
    // Saved state is passed as null so nothing stale gets restored.
    super.onCreate(null)
  }
}
