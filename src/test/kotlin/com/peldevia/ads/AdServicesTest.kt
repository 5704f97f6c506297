/*
 * Checks the ad services without any views, on a started app. It covers GroMoreManager answering
 * queued init callers, SplashAdPreloader handing its ad out once, and GroMoreEventDispatcher
 * delivering device events sent from off the main thread. waitFor runs the main looper while it
 * polls.
 */
package com.peldevia.ads

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSCallListener
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.peldevia.tv.MainActivity
import com.peldevia.tv.MainApplication
import com.peldevia.tv.waitFor
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdServicesTest {
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  @Test
  fun managerAnswersEveryQueuedCallerOnce() {
    val answers = mutableListOf<String>()
    // A blank app ID is answered false, and the test waits for that answer before making the next
    // calls.
    GroMoreManager.ensureInitialized(activity, " ") { success, _ -> answers += "blank:$success" }
    waitFor { answers.firstOrNull() }
    for (caller in listOf("a", "b", "c")) {
      // Three callers are queued on one ID that has a trailing space; each one is expected to be
      // answered once, in call order.
      GroMoreManager.ensureInitialized(activity, "queue-app ") { success, _ -> answers += "$caller:$success" }
    }
    waitFor { answers.takeIf { it.size == 4 } }
    // The same ID without the space, asked after init has succeeded, is expected to answer before
    // the call returns, since no waitFor comes before the assertion.
    GroMoreManager.ensureInitialized(activity, "queue-app") { success, _ -> answers += "d:$success" }
    assertEquals(listOf("blank:false", "a:true", "b:true", "c:true", "d:true"), answers)
    // While another app ID's init runs, its callers wait for it though the SDK is ready.
    for (caller in listOf("e", "f")) {
      GroMoreManager.ensureInitialized(activity, "next-app") { success, _ -> answers += "$caller:$success" }
    }
    waitFor { answers.takeIf { it.size == 7 } }
    assertEquals(listOf("e:true", "f:true"), answers.drop(5))
  }

  @Test
  fun preloaderHandsItsAdOutOnce() {
    SplashAdPreloader.preloadSplashAd(activity, "preload-app", "preload-slot")
    val ad = waitFor { SplashAdPreloader.getPreloadedAd() }
    assertEquals(ad, SplashAdPreloader.consumePreloadedAd())
    assertNull(SplashAdPreloader.consumePreloadedAd())

    SplashAdPreloader.preloadSplashAd(activity, "preload-app", "preload-slot")
    waitFor { SplashAdPreloader.getPreloadedAd() }
    SplashAdPreloader.clearPreloadedAd()
    assertFalse(SplashAdPreloader.hasPreloadedAd())

    // The SDK is ready, so a blank slot's load starts at once and fails.
    SplashAdPreloader.preloadSplashAd(activity, "preload-app", " ")
    assertTrue(SplashAdPreloader.isPreloading())
    // waitFor needs a non-null value, so this yields true only once loading has stopped.
    waitFor { true.takeUnless { SplashAdPreloader.isPreloading() } }
    assertNull(SplashAdPreloader.consumePreloadedAd())
  }

  @Test
  fun dispatcherEmitsDeviceEventsFromAnyThread() {
    val context = (RuntimeEnvironment.getApplication() as MainApplication).reactHost.reactContext!!
    val emitted = mutableListOf<List<Any?>>()
    // Keeps the argument lists of calls made to the device event emitter.
    context.jsListeners += JSCallListener { module, _, args ->
      if (module == DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) emitted += args
    }
    // The event is sent from a background thread, which is then joined. waitFor then runs the main
    // looper, so a delivery posted there is also seen.
    thread { GroMoreEventDispatcher.sendDeviceEvent(context, "GroMoreReward") }.join()
    val (name, params) = waitFor { emitted.firstOrNull() }
    assertEquals("GroMoreReward", name)
    assertNotNull(params as Map<*, *>)
    // An event sent with no parameters arrives with an empty map.
    assertEquals(Arguments.createMap(), params)
  }
}
