/*
 * Starts MainActivity and checks what MainApplication's host was built with. It expects the stable
 * release level, one surface named main, the same host on each access, the live activity, and
 * exact sets of native modules and view managers. It then checks that an application configuration
 * change reaches the lifecycle listeners.
 */
package com.peldevia.tv

import android.content.res.Configuration
import org.robolectric.RuntimeEnvironment
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ApplicationLifecycleListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The app's start, as Android runs it (MainApplication, then MainActivity); it prints what started.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  @Test
  fun startsTheHostWithEveryPackageAndPassesConfigurationChanges() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val app = RuntimeEnvironment.getApplication() as MainApplication
    val host = app.reactHost

    println("release level: ${DefaultNewArchitectureEntryPoint.releaseLevel}")
    println("component: ${host.surfaces.joinToString()}")
    host.packages.forEach { println("package: ${it.javaClass.name}") }
    host.nativeModules.keys.forEach { println("native module: $it") }
    host.viewManagers.keys.forEach { println("view manager: $it") }

    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertEquals(listOf("main"), host.surfaces)
    assertSame(host, app.reactHost)
    assertSame(activity, host.reactContext!!.currentActivity)
    // These are exact sets: the three local module names plus ReactNativeUpdater, so any missing
    // or extra module fails the test.
    assertEquals(setOf("ReactNativeUpdater", "PictureInPicture", "DlnaCast", "Downloader"), host.nativeModules.keys)
    assertEquals(setOf("RNGroMoreBannerView", "RNGroMoreFeedView", "RNGroMoreSplashView"), host.viewManagers.keys)

    val changes = mutableListOf<Configuration>()
    // The listener list is shared through the type, so it is cleared before the assertion and does
    // not reach later tests.
    ApplicationLifecycleDispatcher.listeners += object : ApplicationLifecycleListener {
      override fun onConfigurationChanged(newConfig: Configuration) {
        changes += newConfig
      }
    }
    // A copy of the current configuration with only the orientation changed; the listener must
    // receive this same object.
    val landscape = Configuration(app.resources.configuration).apply {
      orientation = Configuration.ORIENTATION_LANDSCAPE
    }
    app.onConfigurationChanged(landscape)
    ApplicationLifecycleDispatcher.listeners.clear()
    assertEquals(listOf(landscape), changes)
  }
}
