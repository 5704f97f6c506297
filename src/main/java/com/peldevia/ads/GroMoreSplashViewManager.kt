/*
 * Exposes GroMoreSplashView to React Native as the native component "RNGroMoreSplashView" and
 * passes each JS prop to the matching view setter. It also registers onSplashEvent as a direct
 * event, so the payloads from emitEvent and emitEcpm reach the component's onSplashEvent prop. The
 * prop defaults 5000 and true equal the view's own starting values, so removing either prop
 * restores the view's initial behaviour.
 */
package com.peldevia.ads

import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class GroMoreSplashViewManager : SimpleViewManager<GroMoreSplashView>() {

  override fun getName() = "RNGroMoreSplashView"

  override fun createViewInstance(reactContext: ThemedReactContext): GroMoreSplashView {
    return GroMoreSplashView(reactContext)
  }

  override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
    return mutableMapOf(
      "onSplashEvent" to mapOf("registrationName" to "onSplashEvent")
    )
  }

  @ReactProp(name = "appId")
  fun setAppId(view: GroMoreSplashView, value: String?) {
    view.setAppId(value)
  }

  @ReactProp(name = "slotId")
  fun setSlotId(view: GroMoreSplashView, value: String?) {
    view.setSlotId(value)
  }

  @ReactProp(name = "backgroundColor", customType = "Color")
  fun setSplashBackgroundColor(view: GroMoreSplashView, color: Int) {
    view.setAdBackgroundColor(color)
  }

  @ReactProp(name = "fetchDelay", defaultInt = 5000)
  fun setFetchDelay(view: GroMoreSplashView, value: Int) {
    view.setFetchDelay(value)
  }

  @ReactProp(name = "supportDeepLink", defaultBoolean = true)
  fun setSupportDeepLink(view: GroMoreSplashView, value: Boolean) {
    view.setSupportDeepLink(value)
  }
}
