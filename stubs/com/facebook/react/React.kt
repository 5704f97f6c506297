// Stand-in for React Native's host (com.facebook.react): the members the app calls. No JavaScript
// engine loads on a JVM: the ReactHost starts the packages' native modules and view managers and
// holds them by name, so a caller playing JavaScript can reach them.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>

  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>>
}

/** The application's ReactNativeHost and ReactHost. */
interface ReactApplication {
  val reactNativeHost: ReactNativeHost

  val reactHost: ReactHost
}

/** The application's packages and settings. */
abstract class ReactNativeHost(val application: Application) {
  abstract val packages: List<ReactPackage>
  abstract val jsMainModuleName: String
  abstract val useDeveloperSupport: Boolean

  /** The one ReactHost made for this host. */
  internal var reactHost: ReactHost? = null
}

/** Starts once, asking every package for its native modules and view managers. */
class ReactHost(private val context: Context, private val reactNativeHost: ReactNativeHost) {
  var reactContext: ReactApplicationContext? = null
    private set
  val packages = mutableListOf<ReactPackage>()
  val nativeModules = LinkedHashMap<String, NativeModule>()
  val viewManagers = LinkedHashMap<String, ViewManager<*, *>>()
  /** The components opened, by name. */
  val surfaces = mutableListOf<String>()

  fun start(): ReactApplicationContext =
      reactContext
          ?: ReactApplicationContext(context).also { rc ->
            reactContext = rc
            packages += reactNativeHost.packages
            for (reactPackage in packages) {
              reactPackage.createNativeModules(rc).forEach { nativeModules[it.getName()] = it }
              reactPackage.createViewManagers(rc).forEach { viewManagers[it.getName()] = it }
            }
          }

  fun startSurface(moduleName: String) {
    start()
    surfaces += moduleName
  }

  /** Creates a view of the named view manager in the current activity and sets its props. */
  fun createView(viewManagerName: String, reactTag: Int, props: Map<String, Any?>): View {
    val rc = start()
    @Suppress("UNCHECKED_CAST") val manager = viewManagers.getValue(viewManagerName) as ViewManager<View, *>
    return manager.createView(reactTag, ThemedReactContext(rc, rc.currentActivity ?: rc)).also {
      manager.updateProperties(it, props)
    }
  }

  fun onHostResume(activity: Activity) {
    start().currentActivity = activity
  }

  fun onHostDestroy(activity: Activity) {
    reactContext?.takeIf { it.currentActivity === activity }?.currentActivity = null
  }
}

/**
 * Loads React Native's native side (autolinking generates it beside PackageList); a JVM has none,
 * so it only turns the new architecture on.
 */
object ReactNativeApplicationEntryPoint {
  fun loadReactNative(context: Context) {
    com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled = true
  }
}

/** Opens the main component on the application's ReactHost. */
open class ReactActivityDelegate(protected val activity: ReactActivity, val mainComponentName: String?) {
  open fun onCreate() {
    mainComponentName?.let { (activity.application as ReactApplication).reactHost.startSurface(it) }
  }

  open fun onResume() {
    (activity.application as ReactApplication).reactHost.onHostResume(activity)
  }

  open fun onDestroy() {
    (activity.application as ReactApplication).reactHost.onHostDestroy(activity)
  }
}

open class ReactActivity : AppCompatActivity() {
  private val delegate by lazy { createReactActivityDelegate() }

  /** The main component's name. */
  open fun getMainComponentName(): String? = null

  /** Creates the activity's delegate. */
  protected open fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegate(this, getMainComponentName())

  /** The default back press handling, when JavaScript doesn't handle it. */
  open fun invokeDefaultOnBackPressed() {
    @Suppress("DEPRECATION") super.onBackPressed()
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    invokeDefaultOnBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    delegate.onCreate()
  }

  override fun onResume() {
    super.onResume()
    delegate.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    delegate.onDestroy()
  }
}
