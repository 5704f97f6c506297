/*
 * Exercises the PictureInPicture, DlnaCast and Downloader modules through the instances the host
 * registered, with a MockWebServer acting as both the renderer and the file host. Each answer is
 * captured by a Callback and awaited with waitFor, because the modules answer from another thread
 * or from a posted UI task.
 */
package com.peldevia.tv

import org.robolectric.RuntimeEnvironment
import com.facebook.react.bridge.Callback
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The three local packages' modules, as the started host holds them.
@RunWith(RobolectricTestRunner::class)
class LocalModulesTest {
  private val server = MockWebServer()
  /**
   * The controller is kept so a test can take the activity through destroy.
   */
  private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  private val host = (RuntimeEnvironment.getApplication() as MainApplication).reactHost

  @After
  fun stopServer() {
    server.shutdown()
  }

  /** Calls a module method and waits for its callback's arguments. */
  private fun answer(call: (Callback) -> Unit): List<Any?> {
    val answers = LinkedBlockingQueue<List<Any?>>()
    // Each callback's arguments become one list; waitFor polls the queue while running the main
    // looper, where the picture-in-picture answer is posted.
    call(Callback { args -> answers.add(args.toList()) })
    return waitFor { answers.poll() }
  }

  @Test
  fun pictureInPictureEntersForTheCurrentActivityOnly() {
    val module = host.nativeModules["PictureInPicture"] as PictureInPictureModule
    assertEquals(listOf(null, true), answer { module.enterPictureInPicture(it) })
    assertTrue(controller.get().isInPictureInPictureMode)

    // Once the activity is destroyed, the host is expected to have no current activity, so the
    // answer is no_activity.
    controller.pause().stop().destroy()
    assertEquals(listOf("no_activity"), answer { module.enterPictureInPicture(it) })
  }

  @Test
  fun dlnaCastSetsTheUriThenPlays() {
    server.enqueue(MockResponse())
    // One response for each SOAP action: SetAVTransportURI, then Play.
    server.enqueue(MockResponse())
    val module = host.nativeModules["DlnaCast"] as DlnaCastModule
    val controlUrl = server.url("/AVTransport/control").toString()

    assertEquals(listOf(null), answer { module.cast(controlUrl, "http://media/v.mp4?a=1&b=2", it) })
    val setUri = server.takeRequest()
    assertEquals("\"urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI\"", setUri.getHeader("SOAPACTION"))
    assertTrue(setUri.body.readUtf8().contains("<CurrentURI>http://media/v.mp4?a=1&amp;b=2</CurrentURI>"))
    assertTrue(server.takeRequest().getHeader("SOAPACTION")!!.endsWith("#Play\""))

    // Only one response is queued: the first action fails with 500, so Play is never sent.
    server.enqueue(MockResponse().setResponseCode(500))
    assertEquals(listOf("SetAVTransportURI failed: HTTP 500"), answer { module.cast(controlUrl, "http://media/v.mp4", it) })
  }

  @Test
  fun downloaderWritesUnderTheAppFilesOrAnswersTheError() {
    server.enqueue(MockResponse().setBody("movie bytes"))
    server.enqueue(MockResponse().setResponseCode(404))
    val module = host.nativeModules["Downloader"] as DownloaderModule

    // A success answers with two arguments: null, and the saved file's absolute path under the
    // activity's files directory.
    val (error, path) = answer { module.download(server.url("/v.mp4").toString(), "v.mp4", it) }
    assertNull(error)
    assertEquals(File(controller.get().filesDir, "v.mp4").absolutePath, path)
    assertEquals("movie bytes", File(path as String).readText())

    assertEquals(listOf("HTTP 404"), answer { module.download(server.url("/gone.mp4").toString(), "gone.mp4", it) })
  }
}
