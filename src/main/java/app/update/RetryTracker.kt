package app.update

import android.content.Context

/**
 * The download, permission and block bookkeeping of each version code and download URL, kept in
 * SharedPreferences so that it lasts across runs.
 */
class RetryTracker(context: Context) {
    private val prefs = context.getSharedPreferences("app_update_retry", Context.MODE_PRIVATE)

    private fun key(versionCode: Int, url: String, name: String) = "$versionCode|$url|$name"

    private fun failures(wifi: Boolean) = if (wifi) "wifi_failures" else "cell_failures"

    private fun count(versionCode: Int, url: String, name: String) =
        prefs.getInt(key(versionCode, url, name), 0)

    private fun increment(versionCode: Int, url: String, name: String): Int {
        val count = count(versionCode, url, name) + 1
        prefs.edit().putInt(key(versionCode, url, name), count).apply()
        return count
    }

    private fun remove(versionCode: Int, url: String, vararg names: String) {
        val editor = prefs.edit()
        names.forEach { editor.remove(key(versionCode, url, it)) }
        editor.apply()
    }

    fun downloadAttempts(versionCode: Int, url: String, wifi: Boolean): Int =
        count(versionCode, url, failures(wifi))

    fun recordDownloadFailure(versionCode: Int, url: String, wifi: Boolean): Int =
        increment(versionCode, url, failures(wifi))

    /**
     * Resume is blocked while three failures in a row stand on either network (a download that
     * makes progress resets them): the partial file is dropped and the next run starts over.
     */
    fun isResumeBlocked(versionCode: Int, url: String): Boolean =
        downloadAttempts(versionCode, url, true) + downloadAttempts(versionCode, url, false) >= 3

    /** Clears the failure counts. */
    fun reset(versionCode: Int, url: String) {
        remove(versionCode, url, failures(true), failures(false))
    }

    fun markDownloadBlocked(versionCode: Int, url: String, reason: String?) {
        prefs.edit().putString(key(versionCode, url, DOWNLOAD_BLOCKED), reason.orEmpty()).apply()
    }

    fun markInstallBlocked(versionCode: Int, url: String, reason: String?) {
        prefs.edit().putString(key(versionCode, url, INSTALL_BLOCKED), reason.orEmpty()).apply()
    }

    fun isDownloadBlocked(versionCode: Int, url: String): Boolean =
        prefs.contains(key(versionCode, url, DOWNLOAD_BLOCKED))

    fun isInstallBlocked(versionCode: Int, url: String): Boolean =
        prefs.contains(key(versionCode, url, INSTALL_BLOCKED))

    /** The download block's reason, else the install block's. */
    fun blockReason(versionCode: Int, url: String): String? =
        prefs.getString(key(versionCode, url, DOWNLOAD_BLOCKED), null)
            ?: prefs.getString(key(versionCode, url, INSTALL_BLOCKED), null)

    fun clearDownloadState(versionCode: Int, url: String) {
        remove(versionCode, url, failures(true), failures(false), DOWNLOAD_BLOCKED)
    }

    fun clearInstallState(versionCode: Int, url: String) {
        remove(versionCode, url, PERMISSION_ATTEMPTS, INSTALL_BLOCKED)
    }

    fun permissionAttempts(versionCode: Int, url: String): Int =
        count(versionCode, url, PERMISSION_ATTEMPTS)

    fun recordPermissionAttempt(versionCode: Int, url: String): Int =
        increment(versionCode, url, PERMISSION_ATTEMPTS)

    companion object {
        private const val DOWNLOAD_BLOCKED = "download_blocked"
        private const val INSTALL_BLOCKED = "install_blocked"
        private const val PERMISSION_ATTEMPTS = "permission_attempts"
    }
}
