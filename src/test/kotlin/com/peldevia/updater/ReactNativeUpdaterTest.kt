/*
 * Runs ReactNativeUpdaterModule.checkAppUpdate on a simulated phone that has Wi-Fi and install
 * permission. Each check first asks the server for update data, which serve queues as JSON. It may
 * then download the apk, whose bytes, MD5 and size serve announces. The tests follow the result to
 * the installer intent opened through FileProvider, the status map passed to the callback, a
 * resumed partial file and a retried corrupt download.
 */
package com.peldevia.updater

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import app.update.ApkFiles
import app.update.RetryTracker
import app.update.UpdateMeta
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.peldevia.tv.MainActivity
import com.peldevia.tv.MainApplication
import com.peldevia.tv.waitFor
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

// The updater as the host registers it and JavaScript calls it; a local server is the update host.
@RunWith(RobolectricTestRunner::class)
class ReactNativeUpdaterTest {
  private val server = MockWebServer()
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  private val application = RuntimeEnvironment.getApplication() as MainApplication
  private val module = application.reactHost.nativeModules["ReactNativeUpdater"] as ReactNativeUpdaterModule
  private val apk = "update apk bytes".toByteArray()
  private val apkUrl get() = server.url("/app.apk").toString()
  private val statuses = LinkedBlockingQueue<JavaOnlyMap>()
  /**
   * Version 2 is serve's default versionCode; resumesAPartialDownload places its partial apk and
   * meta file here for the updater to find.
   */
  private val versionDir
    get() = File(application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ExampleAppUpdates/2")

  @Before
  fun phone() {
    val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance()
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    // Marks the active network as Wi-Fi with internet access.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    shadowOf(application.packageManager).setCanRequestPackageInstalls(true)
    // FileProvider keeps its roots for the process; each test has other folders.
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
  }

  @After
  fun stop() {
    // Stops any check that is still running before the server shuts down.
    module.invalidate()
    server.shutdown()
  }

  /**
   * Queues one update-check answer in the form {"data": {...}}. The MD5 and size describe apk, so
   * a download of apk as served passes the updater's checks.
   */
  private fun serve(versionCode: Int = 2, hasUpdate: Boolean = true, disabled: Boolean = false, resume: Boolean = false) {
    val data = JSONObject()
        .put("versionCode", versionCode)
        .put("versionName", "2.0")
        .put("appDownloadUrl", apkUrl)
        .put("appFileMd5", md5(apk))
        .put("appFileSize", apk.size)
        .put("appHasUpdate", hasUpdate)
        .put("appDisabled", disabled)
        .put("appSupportsResume", resume)
    server.enqueue(MockResponse().setBody(JSONObject().put("data", data).toString()))
  }

  /**
   * ApkFiles.computeMd5 reads a file, so the bytes are written to a temporary file first.
   */
  private fun md5(bytes: ByteArray) =
      File.createTempFile("apk", null).apply { writeBytes(bytes) }.let(ApkFiles::computeMd5)

  private fun check(promptInstallDialog: Boolean) {
    val options = JavaOnlyMap().apply {
      putArray("updateHosts", JavaOnlyArray().apply { pushString(server.url("/update").toString()) })
      putBoolean("promptInstallDialog", promptInstallDialog)
    }
    // Only the first callback argument, the status map, is kept.
    module.checkAppUpdate(options, Callback { args -> statuses.add(args[0] as JavaOnlyMap) })
  }

  /**
   * Waits for the next activity start that Robolectric recorded, which is the installer.
   */
  private fun installerIntent(): Intent = waitFor { shadowOf(application).nextStartedActivity }

  private fun assertInstallerOpensTheApk(intent: Intent) {
    assertEquals(Intent.ACTION_VIEW, intent.action)
    assertEquals("application/vnd.android.package-archive", intent.type)
    assertEquals("com.peldevia.tv.updater.fileprovider", intent.data!!.authority)
    // Reads the apk back through the content URI to check that it is the complete downloaded file.
    assertArrayEquals(apk, application.contentResolver.openInputStream(intent.data!!)!!.readBytes())
  }

  @Test
  fun downloadsPromptsAndLaunchesTheInstaller() {
    serve()
    server.enqueue(MockResponse().setBody(Buffer().write(apk)))
    check(promptInstallDialog = true)

    val dialog = waitFor { ShadowDialog.getLatestDialog() }
    // With promptInstallDialog set, the dialog shows a cancel button, and confirming the dialog
    // opens the installer.
    assertEquals(View.VISIBLE, dialog.findViewById<View>(app.update.R.id.cancel)!!.visibility)
    dialog.findViewById<View>(app.update.R.id.confirm)!!.performClick()

    assertInstallerOpensTheApk(installerIntent())
    val update = server.takeRequest()
    // The check request carries the installed app's version code, 1, and its package name.
    assertEquals("1", update.requestUrl!!.queryParameter("currentVersionCode"))
    assertEquals("com.peldevia.tv", update.requestUrl!!.queryParameter("currentPackageName"))
  }

  @Test
  fun reportsEachStatusAndSkipsADuplicateCall() {
    // controllerRef is non-null while a check runs; the loop reads it to know when the updater is
    // free again.
    val running = ReflectionHelpers.getField<AtomicReference<*>>(module, "controllerRef")
    // Ten recorded Wi-Fi failures for version 2 at apkUrl block its download. The last case
    // reports this as download_blocked, with the reason wifi_failures_limit.
    RetryTracker(application).apply { repeat(10) { recordDownloadFailure(2, apkUrl, true) } }
    val cases = listOf(
        "no_update" to { serve(hasUpdate = false) },
        "disabled" to { serve(disabled = true) },
        "error" to { serve(versionCode = 1) },
        "download_blocked" to { serve() })
    for ((status, response) in cases) {
      response()
      check(promptInstallDialog = false)
      // Two checks are started together and the second is skipped, so each case gets one status
      // and one server request, four in all.
      check(promptInstallDialog = false)
      assertEquals(status, waitFor { statuses.poll() }["status"])
      // A finished check frees the updater: the next call is answered.
      waitFor { Unit.takeIf { running.get() == null } }
    }
    assertEquals("wifi_failures_limit", RetryTracker(application).blockReason(2, apkUrl))
    assertEquals(cases.size, server.requestCount)
    assertNull(statuses.poll())
  }

  @Test
  fun resumesAPartialDownload() {
    versionDir.mkdirs()
    // Six of the apk's bytes are already on disk, with a meta file that ties them to version 2 at
    // apkUrl and to the full size.
    File(versionDir, "update.apk").writeBytes(apk.copyOf(6))
    UpdateMeta(2, apkUrl, md5(apk), true, apk.size.toLong()).write(File(versionDir, "update.meta"))
    serve(resume = true)
    server.enqueue(MockResponse().setResponseCode(206).setBody(Buffer().write(apk.copyOfRange(6, apk.size))))
    check(promptInstallDialog = false)

    assertInstallerOpensTheApk(installerIntent())
    server.takeRequest()
    // The download asks only for the missing part: 6 bytes on disk give a Range of bytes=6-, and
    // the 206 body holds the rest.
    assertEquals("bytes=6-", server.takeRequest().getHeader("Range"))
  }

  @Test
  fun retriesADownloadWhoseMd5DoesNotMatch() {
    serve()
    // The first body fails the announced MD5 and is downloaded again. The check and the two
    // downloads make 3 requests, and the attempt count for version 2 is 0 after the good download.
    server.enqueue(MockResponse().setBody("corrupted"))
    server.enqueue(MockResponse().setBody(Buffer().write(apk)))
    check(promptInstallDialog = false)

    assertInstallerOpensTheApk(installerIntent())
    assertEquals(3, server.requestCount)
    assertEquals(0, RetryTracker(application).downloadAttempts(2, apkUrl, true))
  }
}
