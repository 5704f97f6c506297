// Stand-in for React Native's view managers (com.facebook.react.uimanager): the members the app's
// view managers use. The host creates their views in a ThemedReactContext.
package com.facebook.react.uimanager

import android.content.Context
import android.view.View
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

/** A view's context: the activity's theme, with the application context's JS modules. */
class ThemedReactContext(val reactApplicationContext: ReactApplicationContext, base: Context) :
    ReactContext(base) {
  override var currentActivity
    get() = reactApplicationContext.currentActivity
    set(value) {
      reactApplicationContext.currentActivity = value
    }

  override fun <T : JavaScriptModule> getJSModule(moduleInterface: Class<T>): T =
      reactApplicationContext.getJSModule(moduleInterface)
}

abstract class ViewManager<T : View, C> {
  abstract fun getName(): String

  protected abstract fun createViewInstance(reactContext: ThemedReactContext): T

  open fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? = null
}

abstract class SimpleViewManager<T : View> : ViewManager<T, Any?>()
