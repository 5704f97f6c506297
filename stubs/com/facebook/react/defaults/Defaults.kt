// Stand-in for React Native's defaults (com.facebook.react.defaults): the new architecture entry
// point, the default host and the default activity delegate.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.common.ReleaseLevel

/** Whether Fabric is on, and the release level the application sets. */
object DefaultNewArchitectureEntryPoint {
  var releaseLevel: ReleaseLevel? = null
  var fabricEnabled = false
    internal set
}

abstract class DefaultReactNativeHost(application: Application) : ReactNativeHost(application) {
  abstract val isNewArchEnabled: Boolean
}

open class DefaultReactActivityDelegate(
    activity: ReactActivity,
    mainComponentName: String?,
    val fabricEnabled: Boolean
) : ReactActivityDelegate(activity, mainComponentName)
