/*
 * Lets JavaScript save a URL's body to a file in the app's private files directory.
 * DownloadServicePackage registers DownloaderModule under the name "Downloader". Each download
 * call runs one blocking GET on a new thread and answers the callback once.
 */
package com.peldevia.tv

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.ViewManager

import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadServicePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(DownloaderModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
      emptyList()
}

class DownloaderModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  private val client = OkHttpClient()

  override fun getName(): String = "Downloader"

  // Fetches the URL into fileName under the app's files and answers (null, path) or (error).
  @ReactMethod
  fun download(url: String, fileName: String, callback: Callback) {
    thread {
      try {
        val file = File(reactApplicationContext.filesDir, fileName)
        // A non-2xx status throws before the file is opened, so the callback gets only the text,
        // for example "HTTP 404", and nothing is written.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
          if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
          // Streams the body into the file, replacing any earlier contents; use closes both the
          // stream and the response.
          file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
        callback(null, file.absolutePath)
      } catch (e: Exception) {
        callback(e.message ?: e.toString())
      }
    }
  }
}
