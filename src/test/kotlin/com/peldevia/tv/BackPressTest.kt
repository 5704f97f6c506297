/*
 * Checks MainActivity's back press at two forced SDK levels. At API 30 and below the task moves
 * back without finishing; above 30 the activity finishes.
 */
package com.peldevia.tv

import android.os.Build
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BackPressTest {
  /**
   * Read when the test is constructed, before any test changes it, and written back after each
   * test.
   */
  private val sdk = Build.VERSION.SDK_INT

  @After
  fun restoreSdk() {
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
  }

  private fun pressBack(sdkInt: Int): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The level is forced after setup, so only the back press sees the changed value.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
    @Suppress("DEPRECATION") activity.onBackPressed()
    return activity
  }

  @Test
  fun movesTheTaskBackOnApi30AndBelow() {
    val activity = pressBack(Build.VERSION_CODES.R)
    assertTrue(shadowOf(activity).isTaskMovedToBack)
    assertFalse(activity.isFinishing)
  }

  @Test
  fun finishesAboveApi30() {
    val activity = pressBack(Build.VERSION_CODES.S)
    assertFalse(shadowOf(activity).isTaskMovedToBack)
    assertTrue(activity.isFinishing)
  }
}
