package app.update

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the update's APK into apkFile; onStarted runs once the server starts sending it.
 */
class UpdateDownloader(
    private val client: OkHttpClient,
    private val info: UpdateInfo,
    private val apkFile: File,
    private val onStarted: () -> Unit,
) {
    /**
     * Resumes from the bytes already in the file when the info allows it and the server answers
     * 206, else starts over. Returns whether the file's MD5 matches; throws on an HTTP or I/O
     * failure.
     */
    fun download(): Boolean {
        val existing = if (info.appSupportsResume && apkFile.exists()) apkFile.length() else 0L
        val request = Request.Builder().url(info.appDownloadUrl)
        if (existing > 0) request.header("Range", "bytes=$existing-")
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            onStarted()
            FileOutputStream(apkFile, existing > 0 && response.code == 206).use { out ->
                response.body!!.byteStream().copyTo(out)
            }
        }
        return ApkFiles.computeMd5(apkFile).equals(info.appFileMd5, ignoreCase = true)
    }
}
