// Stand-in for Expo's splash screen: a JVM shows no splash screen, so registering does nothing.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) {}
}
