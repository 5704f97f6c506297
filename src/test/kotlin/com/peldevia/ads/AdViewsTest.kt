/*
 * Mounts each ad view manager through the host with a prop map, attaches the view to the activity,
 * and reads the event types each view emits. It asserts their order: load_start, load_success,
 * render_success for the feed, show, ecpm for the splash, then click and close. Further cases
 * cover a slot changed mid-load, a splash detached before its render, an init queued behind a
 * blank one, and a blank slot.
 */
package com.peldevia.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.react.bridge.JSCallListener
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.peldevia.tv.MainActivity
import com.peldevia.tv.MainApplication
import com.peldevia.tv.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The ad views as the host creates them and JavaScript receives their events.
@RunWith(RobolectricTestRunner::class)
class AdViewsTest {
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  private val host = (RuntimeEnvironment.getApplication() as MainApplication).reactHost
  /** The events JavaScript receives, as (event name, type). */
  private val events = mutableListOf<Pair<String, Any?>>()

  init {
    // Direct events reach the RCTEventEmitter with the event name as the second argument and the
    // event map as the third; only the map's "type" value is kept.
    host.reactContext!!.jsListeners += JSCallListener { module, _, args ->
      if (module == RCTEventEmitter::class.java) events += args[1] as String to (args[2] as Map<*, *>)["type"]
    }
  }

  private fun show(viewManager: String, props: Map<String, Any?>): FrameLayout {
    val view = host.createView(viewManager, 11, props) as FrameLayout
    activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
  }

  private fun types(eventName: String) = events.filter { it.first == eventName }.map { it.second }

  private fun remove(view: View) = (view.parent as ViewGroup).removeView(view)

  @Test
  fun bannerLoadsShowsAndReportsItsEvents() {
    // adHeight is null and adWidth is 320, and with these the placed ad's minimum height is
    // expected to be 50.
    val banner = show("RNGroMoreBannerView", mapOf("appId" to "banner-app", "slotId" to "banner-slot", "adWidth" to 320, "adHeight" to null))
    val ad = waitFor { banner.getChildAt(0) }
    assertEquals(50, ad.minimumHeight)
    ad.performClick()
    remove(banner)
    assertEquals(listOf("load_start", "load_success", "show", "click", "close"), types("onBannerEvent"))
  }

  @Test
  fun feedRendersBeforeItShows() {
    val feed = show("RNGroMoreFeedView", mapOf("slotId" to "feed-slot", "adHeight" to 250, "appId" to "feed-app"))
    waitFor { feed.getChildAt(0) }.performClick()
    remove(feed)
    assertEquals(listOf("load_start", "load_success", "render_success", "show", "click", "close"), types("onFeedEvent"))
  }

  @Test
  fun splashShowsReportsItsEcpmAndClosesOnSkip() {
    val splash = show("RNGroMoreSplashView", mapOf("appId" to "splash-app", "slotId" to "splash-slot", "fetchDelay" to 3000))
    // The splash's first child holds the ad, and that child's own first child is a TextView.
    // Clicking the TextView closes the splash and leaves it with no children.
    val ad = waitFor { splash.getChildAt(0) as ViewGroup? }
    ad.performClick()
    (ad.getChildAt(0) as TextView).performClick()
    assertEquals(listOf("load_start", "load_success", "show", "ecpm", "click", "close"), types("onSplashEvent"))
    assertEquals(0, splash.childCount)
  }

  @Test
  fun aSlotChangedDuringALoadIsLoadedNext() {
    val loaded = mapOf(
        "RNGroMoreFeedView" to ("onFeedEvent" to listOf("load_success", "render_success", "show")),
        "RNGroMoreBannerView" to ("onBannerEvent" to listOf("load_success", "show")),
        "RNGroMoreSplashView" to ("onSplashEvent" to listOf("load_success", "show", "ecpm")))
    for ((name, expected) in loaded) {
      val view = show(name, mapOf("appId" to "change-app", "slotId" to "first-slot"))
      @Suppress("UNCHECKED_CAST")
      (host.viewManagers.getValue(name) as ViewManager<View, *>).updateProperties(view, mapOf("slotId" to "second-slot"))
      waitFor { view.getChildAt(0) }
      assertEquals(listOf("load_start", "load_start") + expected.second, types(expected.first))
      remove(view)
    }
  }

  @Test
  fun aSplashDetachedBeforeItsPostedRenderShowsNothing() {
    val splash = show("RNGroMoreSplashView", mapOf("appId" to "detach-app", "slotId" to "detach-slot"))
    val looper = shadowOf(Looper.getMainLooper())
    var steps = 0
    // Runs main looper tasks one at a time until load_success arrives or 1000 steps pass. It
    // sleeps while the looper is idle so background work can post, and tasks posted later stay
    // queued.
    while ("load_success" !in types("onSplashEvent") && steps++ < 1000) {
      if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }
    // The splash is detached and reattached before the queued tasks run. idle then runs them, and
    // the test expects no ad child and no show event.
    remove(splash)
    activity.addContentView(splash, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    looper.idle()
    assertEquals(0, splash.childCount)
    assertEquals(listOf("load_start", "load_success"), types("onSplashEvent"))
  }

  @Test
  fun theLatestInitAnswersEveryQueuedCaller() {
    val answers = mutableListOf<Boolean>()
    // A blank ID's init is still pending when the banner asks for queued-app. The blank caller is
    // expected to get exactly one answer, true, from the later init.
    GroMoreManager.ensureInitialized(activity, " ") { success, _ -> answers += success }
    val banner = show("RNGroMoreBannerView", mapOf("appId" to "queued-app", "slotId" to "queued-slot"))
    waitFor { banner.getChildAt(0) }
    assertEquals(listOf(true), answers)
    assertEquals(listOf("load_start", "load_success", "show"), types("onBannerEvent"))
  }

  @Test
  fun aBlankSlotLoadsNothing() {
    // A whitespace-only slot is expected to emit no events, not even load_start, and to add no
    // child.
    val feed = show("RNGroMoreFeedView", mapOf("appId" to "blank-app", "slotId" to "  "))
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(events.isEmpty())
    assertEquals(0, feed.childCount)
  }
}
