// Stand-in for React Native's view managers (com.facebook.react.uimanager): the members the app's
// view managers use. The host creates their views in a ThemedReactContext.
package com.facebook.react.uimanager

import android.content.Context
import android.view.View
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.annotations.ReactProp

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

  /** The host's call: a new view under the tag that JavaScript's events target. */
  fun createView(reactTag: Int, reactContext: ThemedReactContext): T =
      createViewInstance(reactContext).apply { id = reactTag }

  /** Sets each prop, in order, through its @ReactProp setter; null sets the setter's default. */
  fun updateProperties(view: T, props: Map<String, Any?>) {
    val setters = javaClass.methods.mapNotNull { m -> m.getAnnotation(ReactProp::class.java)?.let { it.name to m } }.toMap()
    for ((name, value) in props) {
      val setter = setters[name] ?: continue
      val prop = setter.getAnnotation(ReactProp::class.java)
      setter.invoke(this, view, value ?: when (setter.parameterTypes[1]) {
        Int::class.javaPrimitiveType -> prop.defaultInt
        Boolean::class.javaPrimitiveType -> prop.defaultBoolean
        else -> null
      })
    }
  }
}

abstract class SimpleViewManager<T : View> : ViewManager<T, Any?>()
