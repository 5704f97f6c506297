/*
 * Runs an in-app self-update for a React Native host. One background run asks the update hosts for
 * a JSON payload and checks whether a newer build may be fetched. It then downloads the APK into a
 * per-version folder, verifies it by MD5 and launches the system installer. A RetryTracker keyed
 * by version code and download URL keeps failure counts and block flags, so the limits on
 * downloads, permission requests and installs carry over between runs. Work runs on an IO
 * coroutine scope; dialogs are posted to the UI thread and awaited with a latch, and every
 * stopping point is sent to the JavaScript callback as a status map.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UiThreadUtil
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * When callback is null, reportStatus sends nothing. majorUpdate turns on the confirmation dialogs
 * shown before the permission screen and before the installer. A null or empty updateHosts falls
 * back to DEFAULT_UPDATE_HOST. headers are attached to every info request, and their "identity"
 * entry is also copied into the query string.
 */
class AppUpdateController(
    private val context: ReactApplicationContext,
    private val callback: Callback?,
    private val majorUpdate: Boolean,
    private val updateHosts: List<String>?,
    private val headers: Map<String, String>?,
) {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so start can be called again
     * after a crash; once stop cancels the scope, coroutines launched in it later are cancelled at
     * once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val retryTracker = RetryTracker(context)
    /**
     * Shared by the info requests and the UpdateDownloader created in runUpdateFlow.
     */
    private val httpClient = OkHttpClient.Builder()
        .build()

    /**
     * Payload of the last fetch that reached the checks; sendStatusToReact falls back to it when a
     * status carries no info, as the crash handler in start does.
     */
    private var latestInfo: UpdateInfo? = null
    /**
     * Set inside fetchUpdateInfo as soon as a payload parses; buildReleaseNotesText reads its
     * notes for the install dialog.
     */
    private var currentInfo: UpdateInfo? = null
    private val running = AtomicBoolean(false)

    /**
     * Each call launches a new coroutine; an exception escaping the flow becomes an "error" status
     * with the installed version code and the message, or "runflow_exception" when the message is
     * null.
     */
    fun start(): Job {
        Log.d(TAG, "Starting update controller")
        return scope.launch {
            try {
                runUpdateFlow()
            } catch (e: Exception) {
                Log.e(TAG, "Update flow crashed", e)
                reportStatus("error", getInstalledVersionCode().toInt(), e.message ?: "runflow_exception", latestInfo)
            }
        }
    }

    fun stop() {
        scope.cancel()
    }

    private suspend fun runUpdateFlow() {
        // Only one flow runs at a time: an overlapping call returns at once without any status.
        // The flag is cleared in the finally block, so early returns and exceptions still free the
        // next run.
        if (!running.compareAndSet(false, true)) {
            Log.w(TAG, "runFlow already in progress, skip this invocation.")
            return
        }
        try {
            val currentVersion = getInstalledVersionCode()
            val currentPackage = getInstalledPackageName()
            Log.d(TAG, "Current installed version=$currentVersion packageName $currentPackage")

            // A missing "identity" header gives an empty value, which is still sent as a query
            // parameter.
            val identity = headers?.get("identity").orEmpty()
            val fetchedInfo = fetchUpdateInfo(currentVersion.toInt(), currentPackage, identity)
            // Null means every round over every host failed to produce a parsable payload.
            if (fetchedInfo == null) {
                Log.w(TAG, "No Response.")
                reportStatus("response_error", currentVersion.toInt(), null, null)
                return
            }
            latestInfo = fetchedInfo
            // The checks run in a fixed order: disabled, then payload validity, then version
            // comparison, each ending the run with its own status.
            if (fetchedInfo.appDisabled) {
                reportStatus("disabled", currentVersion.toInt(), null, fetchedInfo)
                return
            }

            if (!fetchedInfo.isValid) {
                Log.w(TAG, "No valid update payload.")
                reportStatus("no_update", currentVersion.toInt(), null, fetchedInfo)
                return
            }
            // For example, a server version of 120 with 120 installed reports "error" and stops.
            if (fetchedInfo.versionCode <= currentVersion) {
                Log.d(TAG, "Server returned version ${fetchedInfo.versionCode} <= installed $currentVersion, skip.")
                reportStatus("error", currentVersion.toInt(), null, fetchedInfo)
                return
            }

            var info = fetchedInfo
            // When the tracker has blocked resuming for this version and URL, resume is switched
            // off only in the local copy; fetchedInfo stays unchanged and is what the statuses
            // below report.
            if (info.appSupportsResume && retryTracker.isResumeBlocked(info.versionCode, info.appDownloadUrl)) {
                Log.w(TAG, "Resume disabled locally for version=${info.versionCode} url=${info.appDownloadUrl}")
                info = info.copy(appSupportsResume = false)
            }
            Log.d(TAG, "Fetched update info -> versionCode=${info.versionCode}, resume=${info.appSupportsResume}, size=${info.appFileSize}")

        // Persistent download and install blocks are checked before any network or disk work, and
        // the tracker's reason is forwarded as the status message.
        if (retryTracker.isDownloadBlocked(info.versionCode, info.appDownloadUrl)) {
            val reason = retryTracker.blockReason(info.versionCode, info.appDownloadUrl)
            reportStatus("download_blocked", info.versionCode, reason, fetchedInfo)
            return
        }
        if (retryTracker.isInstallBlocked(info.versionCode, info.appDownloadUrl)) {
            val reason = retryTracker.blockReason(info.versionCode, info.appDownloadUrl)
            reportStatus("install_blocked", info.versionCode, reason, fetchedInfo)
            return
        }

        // No status is reported when offline; the run simply ends and the running flag is cleared.
        if (!hasInternet()) {
            Log.w(TAG, "Network unavailable, aborting update check.")
            return
        }

        // A root is picked only if it has room for appFileSize bytes; if no root qualifies, the
        // run reports download_blocked with "storage_unavailable".
        val (rootDir, storageType) = pickUpdateDirectory(info.appFileSize) ?: run {
                reportStatus("download_blocked", info.versionCode, "storage_unavailable", fetchedInfo)
                return
            }
            Log.d(TAG, "Using updates root: ${rootDir.absolutePath} (type=$storageType)")

            // Receives the installed version code and runs before the target version folder is
            // created under the same root.
            ApkFiles.cleanOldFolders(rootDir, currentVersion)
            Log.d(TAG, "Cleaned folders older than $currentVersion")

            val versionDir = File(rootDir, info.versionCode.toString()).apply {
                if (!exists()) mkdirs()
            }
            val metaFile = File(versionDir, "update.meta")
            val existingMeta = UpdateMeta.read(metaFile)
            // The stored meta describes whatever APK sits in the folder. A missing file, or a
            // change in URL, MD5 or version code, means any APK there belongs to another payload.
            val metaMismatch = existingMeta == null ||
                existingMeta.url != info.appDownloadUrl ||
                existingMeta.md5 != info.appFileMd5 ||
                existingMeta.versionCode != info.versionCode

            val apkFile = File(versionDir, "update.apk")

            // A stale APK is removed so the downloader never resumes onto bytes from a different
            // build.
            if (metaMismatch && apkFile.exists()) {
                Log.d(TAG, "Metadata changed, removing stale APK before download.")
                ApkFiles.deleteFile(apkFile)
            }

            // A leftover APK whose MD5 matches is installed without downloading. A non-matching
            // one is kept only when resume is allowed, so the downloader can continue it;
            // otherwise it is deleted. An MD5 that cannot be computed counts as a mismatch.
            if (apkFile.exists()) {
                val md5Matches = try {
                    ApkFiles.computeMd5(apkFile).equals(info.appFileMd5, ignoreCase = true)
                } catch (e: Exception) {
                    false
                }
                if (md5Matches) {
                    Log.d(TAG, "APK already downloaded, triggering install.")
                    installApk(info, apkFile)
                    return
                }else{
                    if (!info.appSupportsResume) {
                        ApkFiles.deleteFile(apkFile)
                        Log.d(TAG, "Delete old apk file when resume not supported.")
                    }
                }
            }

            // The network type is sampled once per run, and the tracker counts failures separately
            // for Wi-Fi and cellular. For example, 10 recorded Wi-Fi failures block the download
            // with "wifi_failures_limit" even if the cellular count is lower.
            val wifi = isOnWifi()
            val downloadAttemptsBeforeStart = retryTracker.downloadAttempts(info.versionCode, info.appDownloadUrl, wifi)
            if (downloadAttemptsBeforeStart >= 10) {
                val reason = if (wifi) "wifi_failures_limit" else "cell_failures_limit"
                Log.w(TAG, "Failure limit hit before download (network=${if (wifi) "wifi" else "cell"})")
                retryTracker.markDownloadBlocked(info.versionCode, info.appDownloadUrl, reason)
                reportStatus("download_blocked", info.versionCode, reason, fetchedInfo)
                return
            }

            Log.d(TAG, "Starting download to ${apkFile.absolutePath} (resume=${info.appSupportsResume})")
            val metaContent = UpdateMeta(
                info.versionCode,
                info.appDownloadUrl,
                info.appFileMd5,
                info.appSupportsResume,
                info.appFileSize
            )
            // The meta is written before any bytes arrive, so a later run can tell whether a
            // partial APK belongs to the same URL, MD5 and version.
            metaContent.write(metaFile)

            // Whenever the downloader invokes this lambda, the tracker's records for this version
            // and URL are reset.
            val downloader = UpdateDownloader(httpClient, info, apkFile) {
                retryTracker.reset(info.versionCode, info.appDownloadUrl)
            }

            // Each run makes the first download plus at most 3 retries spaced 3 s apart. A false
            // return from download is treated as a failure with the message "MD5 mismatch".
            // Running out of in-run retries ends the run without a status; only the persistent
            // count of 10 reports download_blocked.
            var networkRetry = 0
            while (true) {
                val downloadError: Exception? = try {
                    val ok = downloader.download()
                    if (!ok) throw IllegalStateException("MD5 mismatch")
                    null
                } catch (e: Exception) {
                    e
                }

                if (downloadError == null) {
                    break
                } else {
                    // The count is persistent and per network type. If it already stood at 8, the
                    // first failure here gives 9 and the second gives 10, which blocks the
                    // download.
                    val attempts = retryTracker.recordDownloadFailure(info.versionCode, info.appDownloadUrl, wifi)
                    Log.w(TAG,"Download failed (attempt $attempts/10) - ${(downloadError.message?: "unknown")}")
                    if (attempts >= 10) {
                        retryTracker.markDownloadBlocked(info.versionCode, info.appDownloadUrl, downloadError.message)
                        reportStatus("download_blocked", info.versionCode, downloadError.message, fetchedInfo)
                        return
                    }
                    if (networkRetry >= 3) {
                        Log.w(TAG, "Retry limit reached (4 attempts).")
                        return
                    }
                    networkRetry++
                    Log.d(TAG, "Retrying download in 3s (retry $networkRetry/3)")
                    delay(3000)
                }
            }

            Log.d(TAG, "Download verified, proceeding to install.")
            // After a verified download, both the download and install records are cleared, so the
            // install step starts from fresh counters.
            retryTracker.clearDownloadState(info.versionCode, info.appDownloadUrl)
            retryTracker.clearInstallState(info.versionCode, info.appDownloadUrl)
            installApk(info, apkFile)
        } finally {
            running.set(false)
        }
    }

    private suspend fun fetchUpdateInfo(currentVersion: Int, packageName: String, identity: String): UpdateInfo? {
        val hosts = updateHosts?.takeIf { it.isNotEmpty() } ?: listOf(DEFAULT_UPDATE_HOST)
        if (hosts.isEmpty()) return null
        var roundRetry = 0
        /**
         * 1.response_error:未收到响应
         * 2.no_update:当前版本为最新版本
         * 3.disabled:禁用，提供禁用提示信息
         */
        while (roundRetry <= 2) {
            // The loop runs three rounds (roundRetry 0, 1 and 2). Each round tries the hosts in
            // order, and the first payload that parses returns at once. A 15 s wait follows every
            // failed round, including the last, so a total failure costs about 45 s plus request
            // time.
            roundRetry++
            for (host in hosts) {
                // Hosts that cannot form a URL are skipped without a request.
                val requestUrl = buildUpdateUrl(host, currentVersion, packageName, identity) ?: continue
                val requestBuilder = Request.Builder()
                    .url(requestUrl)
                    .get()
                // Caller headers are applied first; header() replaces existing values, so the
                // Accept set afterwards always asks for JSON.
                headers?.forEach { (key, value) ->
                    requestBuilder.header(key, value)
                }
                requestBuilder.header("Accept", "application/json")
                val request = requestBuilder.build()

                try {
                    // use closes the response on every path. return@use only leaves the lambda, so
                    // a non-2xx status, an empty body and an unparsable payload all move on to the
                    // next host, as a thrown exception does.
                    httpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            Log.w(TAG, "Update info request failed: HTTP ${response.code} url=$host")
                            return@use
                        }
                        val body = response.body?.string()
                        if (body.isNullOrBlank()) {
                            Log.w(TAG, "Update info response empty url=$host")
                            return@use
                        }
                        parseUpdateInfo(body, currentVersion)?.let {
                            currentInfo = it
                            // use is inline, so this return leaves fetchUpdateInfo directly, after
                            // the response is closed.
                            return it
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "fetchUpdateInfo network error url=$host", e)
                }
            }
            Log.w(TAG, "All update hosts failed, retrying in 15s...")
            delay(15000)
        }
        return null
    }

    private fun buildUpdateUrl(
        host: String,
        currentVersion: Int,
        packageName: String,
        identity: String
    ): HttpUrl? {
        val normalizedHost = host.trim()
        // Blank entries in updateHosts are skipped.
        if (normalizedHost.isEmpty()) return null

        val base: HttpUrl? = normalizedHost.toHttpUrlOrNull()
            ?: "https://$normalizedHost".toHttpUrlOrNull()
            ?: run {
                Log.w(TAG, "Invalid update host entry: $host")
                null
            }

        // The query parameters are appended to any path and query the host entry already has, so
        // an entry may point straight at a full endpoint.
        return base?.newBuilder()
            ?.addQueryParameter("currentVersionCode", currentVersion.toString())
            ?.addQueryParameter("currentPackageName", packageName)
            ?.addQueryParameter("type", "android")
            ?.addQueryParameter("identity", identity)
            ?.build()
    }

    private fun parseUpdateInfo(raw: String, currentVersion: Int): UpdateInfo? {
        return try {
            val root = JSONObject(raw)
            // Accepts a payload wrapped in a "data" field or a bare object; a "data" value that is
            // not an object makes the host count as failed.
            val payload = when {
                root.has("data") -> root.opt("data")
                else -> root
            }
            val dataObj = payload as? JSONObject ?: return null
            // A missing versionCode becomes -1.
            val versionCode = dataObj.optInt("versionCode", -1)
            var versionName = dataObj.optString("versionName", "")
            var downloadUrl = dataObj.optString("appDownloadUrl", "")
            var md5 = dataObj.optString("appFileMd5", "")
            // The resume flag tolerates booleans, numbers and strings; see toBoolean.
            var supportsResume = toBoolean(dataObj.opt("appSupportsResume"))
            var size = toLong(dataObj.opt("appFileSize"), 0L)
            // A missing, zero, non-numeric or 1-byte size is replaced by a fixed fallback, so
            // pickUpdateDirectory still asks for free space.
            if(size<=1){
                size=49995937
            }
            var releaseNotes = parseReleaseNotes(dataObj.opt("appReleaseNotes"))
            // Without an explicit flag, the update state is derived from the versions: versionCode
            // 125 against 120 installed gives true.
            var hasUpdate = dataObj.optBoolean("appHasUpdate", versionCode > currentVersion)
            var appDisabled = dataObj.optBoolean("appDisabled", false)
            var forceUpdate = dataObj.optBoolean("forceUpdate", false)
            var webDisabled = dataObj.optBoolean("webDisabled", false)
            var webHasUpdate = dataObj.optBoolean("webHasUpdate", false)
            var webUrl = dataObj.optString("webUrl", "")
            var webReleaseNotes = parseReleaseNotes(dataObj.opt("webReleaseNotes"))

            // The web version code and name mirror the app values, since the payload has no
            // separate web fields for them.
            UpdateInfo(
                appDisabled = appDisabled,
                appHasUpdate = hasUpdate,
                versionCode = versionCode,
                versionName = versionName,
                appDownloadUrl = downloadUrl,
                appSupportsResume = supportsResume,
                appFileMd5 = md5,
                appReleaseNotes = releaseNotes,
                appFileSize = size,
                forceUpdate = forceUpdate,
                webDisabled = webDisabled,
                webHasUpdate = webHasUpdate,
                webVersionCode = versionCode,
                webVersionName = versionName,
                webReleaseNotes = webReleaseNotes,
                webUrl = webUrl
            )
        } catch (e: Exception) {
            // Malformed JSON yields null, so the caller moves on to the next host.
            Log.e(TAG, "Failed to parse update payload", e)
            null
        }
    }
    /**
     * An array keeps its non-blank trimmed entries. A string is split on line breaks, on ASCII and
     * full-width semicolons, and on the ideographic full stop, so "Fix A;Fix B" gives ["Fix A",
     * "Fix B"]. An empty result and any other type give null.
     */
    private fun parseReleaseNotes(value: Any?): List<String>? {
        return when (value) {
            is JSONArray -> value.let { array ->
                val list = mutableListOf<String>()
                for (i in 0 until array.length()) {
                    val entry = array.optString(i).trim()
                    if (entry.isNotEmpty()) list.add(entry)
                }
                list.takeIf { it.isNotEmpty() }
            }
            is String -> value.split("\n", "\r", "；", ";", "。")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .takeIf { it.isNotEmpty() }
            else -> null
        }
    }
    /**
     * Examples: true → true, 2 → true, 0 → false, "TRUE" → true, "1" → true, "yes" → false, null →
     * false.
     */
    private fun toBoolean(value: Any?): Boolean {
        return when (value) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value.equals("true", true) || value == "1"
            else -> false
        }
    }

    /**
     * Examples: 42 → 42, "42" → 42, "abc" → default, null → default.
     */
    private fun toLong(value: Any?, default: Long): Long {
        return when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: default
            else -> default
        }
    }

    /**
     * Loops until the install permission holds. Two limits apply: the tracker's persistent attempt
     * count (6 blocks) and a local retry count (3 retries, about 50 s apart). Only the persistent
     * limit reports install_blocked; hitting the local limit returns false silently.
     */
    private suspend fun ensureInstallPermission(info: UpdateInfo): Boolean {
        var permissionRetryCount = 0
        // Below Android O, canRequestInstall is always true, so the method returns here.
        if (canRequestInstall()) return true
        while (!canRequestInstall()) {
            val attempts = retryTracker.permissionAttempts(info.versionCode, info.appDownloadUrl)
            // A count already at 6 when checked reports install_blocked without marking the block
            // again; the marking happens further down when the sixth attempt is recorded.
            if (attempts >= 6) {
                Log.w(TAG, "Permission attempts exceeded for version ${info.versionCode}")
                reportStatus("install_blocked", info.versionCode, "permission_denied", info)
                return false
            }
            // A declined major-update dialog records no persistent attempt. After 4 declines (3
            // retries) the method returns false without a status.
            if (majorUpdate) {
                val confirmed = showInstallPrompt(
                    title = "需要您的授权",
                    message = "本次为软件大版本更新，需要安装权限才能完成升级。\n该权限仅用于版本更新，不会影响您的数据安全，请放心授权。",
                    confirmText = "前往授权",
                    cancelText = "稍后再说",
                    hint = "点击「前往授权」后，在系统设置页面中开启安装权限即可。"
                )
                if (!confirmed) {
                    Log.d(TAG, "User canceled install-permission prompt.")
                    if (permissionRetryCount >= 3) {
                        return false
                    }
                    permissionRetryCount += 1
                    Log.d(TAG, "Retrying install-permission prompt in 60s (retry $permissionRetryCount/3)")
                    delay(50_000)
                    continue
                }
            }
            try {
                // Opens the per-app "install unknown apps" screen. FLAG_ACTIVITY_NEW_TASK is
                // required because the context is not an Activity.
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                    data = Uri.parse("package:${context.packageName}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                Log.w(TAG, "Requesting unknown sources permission before install.")
            } catch (e: Exception) {
                Log.e(TAG, "Unable to request install permission", e)
                retryTracker.markInstallBlocked(info.versionCode, info.appDownloadUrl, e.message)
                reportStatus("install_blocked", info.versionCode, e.message, info)
                return false
            }
            // The user has about 60 s in settings; see awaitInstallPermission.
            if (awaitInstallPermission()) {
                return true
            }
            // Each unanswered trip to settings counts persistently. A count going from 5 to 6
            // blocks the version and reports "permission_denied".
            val newAttempts = retryTracker.recordPermissionAttempt(info.versionCode, info.appDownloadUrl)
            Log.w(TAG, "Permission attempt $newAttempts for version ${info.versionCode} failed")
            if (newAttempts >= 6) {
                retryTracker.markInstallBlocked(info.versionCode, info.appDownloadUrl, "permission_denied")
                reportStatus("install_blocked", info.versionCode, "permission_denied", info)
                return false
            }
            if (permissionRetryCount >= 3) {
                Log.w(TAG, "Install permission retries reached limit.")
                return false
            }
            permissionRetryCount += 1
            Log.d(TAG, "Permission not granted, retrying request in 60s (retry $permissionRetryCount/3)")
            delay(50_000)
        }
        return true
    }

    /**
     * Polls 30 times at 2 s intervals, about 60 s in all, and returns true as soon as the
     * permission appears.
     */
    private suspend fun awaitInstallPermission(): Boolean {
        repeat(30) {
            delay(2000)
            if (canRequestInstall()) {
                Log.d(TAG, "Install permission granted after settings.")
                return true
            }
        }
        return false
    }

    /**
     * Polls 20 times at 5 s intervals, about 100 s in all, and succeeds once the installed version
     * code reaches the target.
     */
    private suspend fun awaitInstalledVersion(targetVersion: Long): Boolean {
        repeat(20) {
            delay(5000)
            if (getInstalledVersionCode() >= targetVersion) return true
            Log.d(TAG, "failed to complete application.")
        }
        return false
    }

    /**
     * A missing APK returns without a status. Failing the permission step also returns, and any
     * status was already reported there.
     */
    private suspend fun installApk(info: UpdateInfo, apkFile: File) {
        if (!apkFile.exists()) {
            Log.e(TAG, "APK file missing for installation.")
            return
        }
        Log.d(TAG, "Preparing install for APK ${apkFile.absolutePath}")
        if (!ensureInstallPermission(info)) return

        // Up to 4 passes. Each declined dialog, installer launch error or undetected install uses
        // one pass and is followed by a 60 s wait.
        val maxDialogAttempts = 4
        var dialogAttempt = 0
        while (dialogAttempt < maxDialogAttempts) {
            // Without majorUpdate no dialog is shown and every pass goes straight to the
            // installer.
            val shouldProceedWithUpdate = if (!majorUpdate) {
                true
            } else {
                // Notes come from currentInfo; when there are none, a fixed bullet line is used
                // instead.
                val releaseNotesText = buildReleaseNotesText() ?: "• 请尽快完成安装以体验最新功能。"
                showInstallPrompt(
                    title = "新版已就绪",
                    message = "请立即安装以获得最新体验：\n\n$releaseNotesText",
                    confirmText = "立即安装",
                    cancelText = "稍后",
                    hint = "操作提示：点击“立即安装”后若看到系统安装界面，请持续选择“继续/安装”直到完成。"
                )
            }

            if (!shouldProceedWithUpdate) {
                dialogAttempt += 1
                Log.d(TAG, "User declined install prompt (attempt $dialogAttempt/$maxDialogAttempts).")
                // After 4 declines the method returns without reporting a status.
                if (dialogAttempt == maxDialogAttempts) {
                    return
                }
                Log.d(TAG, "Will retry install prompt in 60s.")
                delay(60_000)
                continue
            }

            // The authority must match a FileProvider declared by the app that covers this folder.
            // This call is outside the try below, so a failure here propagates to the handler in
            // start.
            val contentUri: Uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.updater.fileprovider",
                apkFile
            )
            // The read grant lets the installer open the content URI without storage permission.
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(contentUri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            var error: Exception? = null
            var installed = false
            try {
                Log.d(
                    TAG,
                    "Launching installer intent for version ${info.versionCode} (attempt ${dialogAttempt + 1}/$maxDialogAttempts)"
                )
                context.startActivity(installIntent)
                // Success is judged by the installed version code, not by the activity start. An
                // installer that is opened but never finished counts as "not detected".
                installed = awaitInstalledVersion(info.versionCode.toLong())
            } catch (e: Exception) {
                error = e
            }

            if (error != null) {
                Log.e(TAG, "Unable to start install intent", error)
                // A launch error blocks installation only on the fourth pass (dialogAttempt 3);
                // earlier errors just fall through to the retry wait.
                if (dialogAttempt == 3) {
                    retryTracker.markInstallBlocked(info.versionCode, info.appDownloadUrl, error.message)
                    reportStatus("install_blocked", info.versionCode, error.message, info)
                    return
                }
            } else if (installed) {
                Log.d(TAG, "Installation confirmed for version ${info.versionCode}")
                return
            } else {
                Log.w(TAG, "Install not detected, retrying...")
            }

            dialogAttempt += 1
            Log.d(TAG, "Install attempt incomplete, retrying in 60s (retry $dialogAttempt/3)")
            delay(60_000)
        }
    }

    // Blocks the calling thread until the user answers the dialog shown on the UI thread.
    private fun showInstallPrompt(
        title: String,
        message: String,
        confirmText: String,
        cancelText: String,
        hint: String
    ): Boolean {
        // With no foreground activity there is nothing to show the dialog on, and the method
        // answers true as if the user had confirmed.
        val activity = context.currentActivity ?: return true
        // The callers run on the IO dispatcher, so blocking here leaves the UI thread free to show
        // the dialog and deliver the click.
        val latch = CountDownLatch(1)
        var confirmed = false
        UiThreadUtil.runOnUiThread {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null)
            view.findViewById<TextView>(R.id.title).text = title
            view.findViewById<TextView>(R.id.message).text = message
            val hintView = view.findViewById<TextView>(R.id.hint)
            if (hint.isNotBlank()) {
                hintView.visibility = View.VISIBLE
                hintView.text = hint
            } else {
                hintView.visibility = View.GONE
            }
            val confirmView = view.findViewById<TextView>(R.id.confirm).apply {
                text = confirmText
            }
            val cancelView = view.findViewById<TextView>(R.id.cancel)
            // Not cancelable, so back presses and outside taps cannot close it; only the buttons
            // release the latch.
            val dialog = AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create()
            // A transparent window background lets the inflated layout draw its own background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            confirmView.setOnClickListener {
                // confirmed is written before countDown, and the latch makes that write visible to
                // the thread waiting in await.
                confirmed = true
                latch.countDown()
                dialog.dismiss()
            }
            // A blank cancelText hides the cancel button, leaving confirm as the only way out.
            if (cancelText.isNotBlank()) {
                cancelView.text = cancelText
                cancelView.visibility = View.VISIBLE
                cancelView.setOnClickListener {
                    latch.countDown()
                    dialog.dismiss()
                }
            } else {
                cancelView.visibility = View.GONE
            }
            dialog.show()
        }
        // No timeout: the coroutine's thread stays blocked until a button is pressed.
        latch.await()
        return confirmed
    }

    /**
     * Uses the long version code on Android P and later and the deprecated int field below it; any
     * lookup failure returns 1.
     */
    private fun getInstalledVersionCode(): Long {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (e: Exception) {
            1
        }
    }

    private fun getInstalledPackageName(): String {
        return context.packageName
    }

    /**
     * Before Android O, installing from unknown sources was not a per-app permission, so it is
     * treated as granted.
     */
    private fun canRequestInstall(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()
    }

    /**
     * Checks only that the active network declares internet capability, not that it has been
     * validated.
     */
    private fun hasInternet(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Decides which failure counter the tracker uses; no active network counts as cellular.
     */
    private fun isOnWifi(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * ["A", "B"] becomes "• A\n• B"; missing or empty notes give null so the caller's fallback
     * applies.
     */
    private fun buildReleaseNotesText(): String? {
        val info = currentInfo ?: return null
        val notes = info.appReleaseNotes
        if (notes.isNullOrEmpty()) return null
        return notes.joinToString(prefix = "• ", separator = "\n• ")
    }

    /**
     * The app-specific Downloads folder is tried first and the public Downloads folder second. The
     * first root that exists or can be created, passes a real write probe and has enough free
     * space is returned with its label.
     */
    private fun pickUpdateDirectory(minSizeBytes: Long): Pair<File, String>? {
        val candidates = mutableListOf<Pair<File?, String>>()
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { candidates.add(it to "private") }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.let { candidates.add(it to "public") }

        for ((base, type) in candidates) {
            val root = File(base, "ExampleAppUpdates")
            if (!root.exists() && !root.mkdirs()) {
                continue
            }
            if (!root.canWrite()) {
                Log.w(TAG, "Cannot write to ${root.absolutePath}")
                continue
            }
            // canWrite alone can pass where an actual write fails, so a small file is written and
            // removed to prove access.
            val probe = File(root, ".perm_check")
            try {
                probe.writeText("ok")
                probe.delete()
            } catch (e: Exception) {
                Log.w(TAG, "Write probe failed at ${root.absolutePath}", e)
                continue
            }
            if (ApkFiles.hasEnoughSpace(root, minSizeBytes)) {
                return root to type
            } else {
                Log.w(TAG, "Not enough space at ${root.absolutePath}")
            }
        }
        return null
    }

    /**
     * Nothing is sent when there is no callback; otherwise the map is built and delivered on the
     * UI thread.
     */
    private fun reportStatus(status: String, versionCode: Int, message: String?, info: UpdateInfo?) {
        callback?.let { cb ->
            UiThreadUtil.runOnUiThread{
                sendStatusToReact(status, versionCode, message, info, this, cb)
            }
        }
    }
    /**
     * versionCode holds whatever the caller passed: the installed code for fetch and version-check
     * results, and the target code for blocked downloads and installs. Info fields come from the
     * given info or else the controller's latestInfo. Null release notes are sent as explicit
     * nulls. The file size goes out as a double because bridge maps have no long type.
     */
    private fun sendStatusToReact(
        status: String,
        installedCode: Int,
        message: String?,
        latestInfo: UpdateInfo?,
        controller: AppUpdateController,
        callback: Callback
    ) {
        val params = Arguments.createMap()
        params.putString("status", status)
        params.putInt("versionCode", installedCode)
        if (!message.isNullOrEmpty()) {
            params.putString("message", message)
        }
        val info = latestInfo ?: controller.latestInfo
        info?.let {
            params.putBoolean("appDisabled", it.appDisabled)
            params.putBoolean("appHasUpdate", it.appHasUpdate)
            params.putInt("latestVersionCode", it.versionCode)
            params.putString("versionName", it.versionName)
            params.putString("appDownloadUrl", it.appDownloadUrl)
            params.putBoolean("appSupportsResume", it.appSupportsResume)
            params.putString("appFileMd5", it.appFileMd5)
            params.putDouble("appFileSize", it.appFileSize.toDouble())
            params.putBoolean("forceUpdate", it.forceUpdate)
            params.putBoolean("webDisabled", it.webDisabled)
            params.putBoolean("webHasUpdate", it.webHasUpdate)
            params.putString("webUrl", it.webUrl)
            if (it.appReleaseNotes != null) {
                val notesArray = Arguments.createArray()
                it.appReleaseNotes.forEach { note -> notesArray.pushString(note) }
                params.putArray("appReleaseNotes", notesArray)
            } else {
                params.putNull("appReleaseNotes")
            }
            if (it.webReleaseNotes != null) {
                val notesArray = Arguments.createArray()
                it.webReleaseNotes.forEach { note -> notesArray.pushString(note) }
                params.putArray("webReleaseNotes", notesArray)
            } else {
                params.putNull("webReleaseNotes")
            }
        }

        Log.i(TAG, "通知ReactNative结果 status:$status versionCode:$installedCode message:$message")
        callback.invoke(params)
    }

    companion object {
        private const val TAG = "AppUpdateController"
        /**
         * Used only when updateHosts is null or empty.
         */
        private const val DEFAULT_UPDATE_HOST = "https://updates.example/api.php/app/updateinfo"
    }
}
