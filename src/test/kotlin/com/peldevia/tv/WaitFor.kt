package com.peldevia.tv

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until value() gives a result, for up to ten seconds. */
fun <T : Any> waitFor(value: () -> T?): T {
  repeat(1000) {
    shadowOf(Looper.getMainLooper()).idle()
    value()?.let { return it }
    Thread.sleep(10)
  }
  throw AssertionError("timed out")
}
