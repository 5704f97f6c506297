package app.update

import java.io.File
import org.json.JSONObject

/**
 * What a version folder's APK was downloaded for, kept beside it as JSON.
 */
class UpdateMeta(
    val versionCode: Int,
    val url: String,
    val md5: String,
    val supportsResume: Boolean,
    val fileSize: Long,
) {
    fun write(file: File) {
        file.writeText(
            JSONObject()
                .put("versionCode", versionCode)
                .put("url", url)
                .put("md5", md5)
                .put("supportsResume", supportsResume)
                .put("fileSize", fileSize)
                .toString()
        )
    }

    companion object {
        /** Null when the file is absent or unreadable. */
        fun read(file: File): UpdateMeta? = try {
            val json = JSONObject(file.readText())
            UpdateMeta(
                json.getInt("versionCode"),
                json.getString("url"),
                json.getString("md5"),
                json.getBoolean("supportsResume"),
                json.getLong("fileSize")
            )
        } catch (e: Exception) {
            null
        }
    }
}
