/*
 * Exposes GroMoreFeedView to React Native as RNGroMoreFeedView, creating one view per instance and
 * passing the appId, slotId, adWidth and adHeight props straight to its setters. Exporting
 * onFeedEvent as a direct event under the same registration name lets the JS onFeedEvent prop
 * receive what emitEvent sends.
 */
package com.peldevia.ads

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class GroMoreFeedViewManager : SimpleViewManager<GroMoreFeedView>() {

    override fun getName(): String = "RNGroMoreFeedView"

    override fun createViewInstance(reactContext: ThemedReactContext): GroMoreFeedView {
        return GroMoreFeedView(reactContext)
    }

    @ReactProp(name = "appId")
    fun setAppId(view: GroMoreFeedView, appId: String?) {
        view.setAppId(appId)
    }

    @ReactProp(name = "slotId")
    fun setSlotId(view: GroMoreFeedView, slotId: String?) {
        view.setSlotId(slotId)
    }

    /**
     * 375 equals the view's initial adWidth, so an unset prop gives the same request width.
     */
    @ReactProp(name = "adWidth", defaultInt = 375)
    fun setAdWidth(view: GroMoreFeedView, width: Int) {
        view.setAdWidth(width)
    }

    @ReactProp(name = "adHeight", defaultInt = 0)
    fun setAdHeight(view: GroMoreFeedView, height: Int) {
        view.setAdHeight(height)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.of(
            "onFeedEvent",
            MapBuilder.of("registrationName", "onFeedEvent")
        )
    }
}
