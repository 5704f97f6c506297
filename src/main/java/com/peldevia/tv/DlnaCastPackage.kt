/*
 * Lets JavaScript send a media URL to a UPnP renderer over SOAP. DlnaCastPackage registers
 * DlnaCastModule under the name "DlnaCast". Its cast method runs on a new thread, posts two
 * AVTransport actions in order through soap, and answers the callback once with null or the error
 * text.
 */
package com.peldevia.tv

import android.text.TextUtils

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.uimanager.ViewManager

import java.io.IOException
import kotlin.concurrent.thread

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DlnaCastPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(DlnaCastModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
      emptyList()
}

class DlnaCastModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

  /**
   * One OkHttp client shared by the cast calls of this module instance.
   */
  private val client = OkHttpClient()

  override fun getName(): String = "DlnaCast"

  // Sends the media URL to a renderer's AVTransport control URL (SetAVTransportURI, then Play) and
  // answers (null) or (error).
  @ReactMethod
  fun cast(controlUrl: String, mediaUrl: String, callback: Callback) {
    // The HTTP calls block, so they run off the calling thread, and each cast gets its own thread.
    thread {
      try {
        soap(controlUrl, "SetAVTransportURI",
            "<CurrentURI>${TextUtils.htmlEncode(mediaUrl)}</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>")
        // Play is sent only if SetAVTransportURI returned a 2xx status, because soap throws
        // otherwise.
        soap(controlUrl, "Play", "<Speed>1</Speed>")
        callback(null)
      } catch (e: Exception) {
        callback(e.message ?: e.toString())
      }
    }
  }

  /**
   * Wraps the action and its already-escaped arguments, with InstanceID 0, in a SOAP envelope. It
   * posts the envelope with a quoted "service#action" SOAPACTION header and throws an IOException
   * naming the action on a non-2xx reply, such as "SetAVTransportURI failed: HTTP 500".
   */
  private fun soap(controlUrl: String, action: String, arguments: String) {
    val envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
        "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
        "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
        "<u:$action xmlns:u=\"$AV_TRANSPORT\"><InstanceID>0</InstanceID>$arguments</u:$action>" +
        "</s:Body></s:Envelope>"
    val request = Request.Builder()
        .url(controlUrl)
        .header("SOAPACTION", "\"$AV_TRANSPORT#$action\"")
        .post(envelope.toRequestBody("text/xml; charset=\"utf-8\"".toMediaType()))
        .build()
    client.newCall(request).execute().use {
      if (!it.isSuccessful) throw IOException("$action failed: HTTP ${it.code}")
    }
  }

  companion object {
    private const val AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1"
  }
}
