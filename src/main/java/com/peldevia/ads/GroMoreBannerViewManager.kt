/*
 * Registers GroMoreBannerView with React Native as RNGroMoreBannerView, forwards the appId,
 * slotId, adWidth and adHeight props to the view's setters, and exposes onBannerEvent as a direct
 * event.
 */
package com.peldevia.ads

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class GroMoreBannerViewManager : SimpleViewManager<GroMoreBannerView>() {
  override fun getName(): String = "RNGroMoreBannerView"

  override fun createViewInstance(reactContext: ThemedReactContext): GroMoreBannerView {
    return GroMoreBannerView(reactContext)
  }

  /**
   * The registrationName must equal the event name passed to receiveEvent in GroMoreBannerView so
   * that the JS onBannerEvent prop receives it.
   */
  override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
    return MapBuilder.of(
      "onBannerEvent",
      MapBuilder.of("registrationName", "onBannerEvent")
    )
  }

  @ReactProp(name = "appId")
  fun setAppId(view: GroMoreBannerView, appId: String?) {
    view.setAppId(appId)
  }

  @ReactProp(name = "slotId")
  fun setSlotId(view: GroMoreBannerView, slotId: String?) {
    view.setSlotId(slotId)
  }

  /**
   * These defaults match the view's initial field values, so removing the prop restores 375 by 50.
   */
  @ReactProp(name = "adWidth", defaultInt = 375)
  fun setAdWidth(view: GroMoreBannerView, width: Int) {
    view.setAdWidth(width)
  }

  @ReactProp(name = "adHeight", defaultInt = 50)
  fun setAdHeight(view: GroMoreBannerView, height: Int) {
    view.setAdHeight(height)
  }
}
