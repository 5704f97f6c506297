package app.update

/**
 * The update host's answer, as AppUpdateController parses it.
 */
data class UpdateInfo(
    val appDisabled: Boolean,
    val appHasUpdate: Boolean,
    val versionCode: Int,
    val versionName: String,
    val appDownloadUrl: String,
    val appSupportsResume: Boolean,
    val appFileMd5: String,
    val appReleaseNotes: List<String>?,
    val appFileSize: Long,
    val forceUpdate: Boolean,
    val webDisabled: Boolean,
    val webHasUpdate: Boolean,
    val webVersionCode: Int,
    val webVersionName: String,
    val webReleaseNotes: List<String>?,
    val webUrl: String,
) {
    /** An update to download: the host says there is one, with its version, URL and MD5. */
    val isValid: Boolean
        get() = appHasUpdate && versionCode > 0 && appDownloadUrl.isNotBlank() && appFileMd5.isNotBlank()
}
