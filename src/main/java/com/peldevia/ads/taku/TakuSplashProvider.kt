/*
 * Loads Taku (Anythink) splash ads for each request id and later shows one over the current
 * activity, above a bottom strip with the app icon and a slogan. request() waits for SDK
 * initialization, then builds an ATSplashAd whose listener moves it from loadingRequests into
 * cachedAds on success or destroys it on failure, and reports through the callback. show() must
 * come after a successful request() for the same id: it takes the ready ad out of the cache,
 * builds the layout on the UI thread and installs a second listener. That listener removes the
 * views and destroys the ad when the ad is dismissed or fails to show.
 */
package com.peldevia.ads.taku

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.peldevia.ads.providers.SplashAdProvider

/**
 * Taku（Anythink）聚合平台开屏广告 Provider。
 *
 * 设计要点：
 * - 复用 [TakuAdPlatform] 负责 SDK 初始化。
 */
class TakuSplashProvider : SplashAdProvider {
    /**
     * Static state shared by every provider instance, keyed by requestId. An entry in
     * loadingRequests holds the ad whose load for that id is in flight. An entry in cachedAds means
     * a loaded ad waits for show().
     */
    companion object {
        private const val TAG = "TakuSplashProvider"
        /**
         * Used in milliseconds when fetchDelay is null or not positive.
         */
        private const val DEFAULT_TIMEOUT_MS = 5000
        private val cachedAds = mutableMapOf<String, ATSplashAd>()
        private val loadingRequests = mutableMapOf<String, ATSplashAd>()

        private fun cacheKey(slotId: String, requestId: String?): String = requestId ?: "slot:$slotId"

        /**
         * A cached ad that is not ready stays in the map and null is returned, so a later call can
         * still pick it up once it becomes ready.
         */
        fun acquireIfReady(requestId: String): ATSplashAd? {
            val ad = cachedAds[requestId]
            return if (ad?.isAdReady == true) {
                cachedAds.remove(requestId)
                ad
            } else {
                null
            }
        }

        /**
         * Checks cached ads under every request id, so one ready ad anywhere makes this true.
         */
        fun hasPreloaded(): Boolean = cachedAds.values.any { it.isAdReady }

        /**
         * Any in-flight load under any id counts.
         */
        fun isPreloading(): Boolean = loadingRequests.isNotEmpty()

        /**
         * Destroys both the cached and the in-flight ad for the id; absent keys are ignored. A
         * late load callback for a released ad fails its identity check and never invokes the
         * request callback.
         */
        fun release(requestId: String) {
            cachedAds.remove(requestId)?.onDestory()
            loadingRequests.remove(requestId)?.onDestory()
        }
    }

    /**
     * Delegates to the companion, so every provider instance gives the same answer.
     */
    override fun hasPreloaded(): Boolean = Companion.hasPreloaded()

    override fun isPreloading(): Boolean = Companion.isPreloading()

    override fun preload(
        activity: Activity,
        appId: String?,
        appKey: String?,
        slotId: String,
        requestId: String?,
        fetchDelay: Int?,
        supportDeepLink: Boolean?,
        callback: (Boolean, String?) -> Unit
    ) {
        // Skip Taku SDK loading
        Log.d(TAG, "preloadSplashAd skipped (mock success)")
        callback(true, null)
    }

    override fun request(
        activity: Activity,
        appId: String?,
        appKey: String?,
        slotId: String,
        requestId: String,
        fetchDelay: Int?,
        supportDeepLink: Boolean?,
        callback: (Boolean, String?) -> Unit
    ) {
        // 避免重复请求：先清理旧的缓存
        cachedAds[requestId]?.let {
            // Destroyed before removal so the replaced ad's resources are freed and show() cannot
            // return it.
            it.onDestory()
            cachedAds.remove(requestId)
        }
        // The earlier load for this id is destroyed before initialization, so a failed init never
        // leaves the id counted as loading. It is set again only once init succeeds.
        loadingRequests.remove(requestId)?.onDestory()

        TakuAdPlatform.ensureInitialized(activity, appId, appKey) { ok, errMsg ->
            if (!ok) {
                // Both maps are left as already cleared above; no ad is created.
                callback(false, errMsg ?: "Taku SDK not ready")
                return@ensureInitialized
            }

            // For example, fetchDelay 0 or -3 gives 5000, and 3000 stays 3000.
            val timeout = fetchDelay?.takeIf { it > 0 } ?: DEFAULT_TIMEOUT_MS
            // 使用变量承接 Ad 引用，以便在回调中使用（即使还没赋值）
            var adRef: ATSplashAd? = null
            
            // This listener handles only load outcomes; show-time events are empty here because
            // show() replaces the listener.
            val ad = ATSplashAd(
                activity,
                slotId,
                object : ATSplashAdListener {
                    @Deprecated("Deprecated in Java")
                    override fun onAdLoaded(isTimeout: Boolean) {
                        // The identity check below compares references. If request() is called
                        // twice for one id, the first ad's callbacks find the second ad in
                        // loadingRequests and return without calling back.
                        Log.d(TAG, "Splash loaded, timeout=$isTimeout")
                        // A load that timed out or was replaced has answered or been dropped.
                        if (loadingRequests[requestId] !== adRef) return
                        loadingRequests.remove(requestId)
                        // The listener is built before ATSplashAd exists, so it reads the ad
                        // through adRef. adRef is set before loadAd() runs.
                        adRef?.let { cachedAds[requestId] = it }
                        // The ad is cached before the callback, so a show() called from inside the
                        // callback finds it.
                        callback(true, null)
                    }

                    override fun onAdLoadTimeout() {
                        Log.e(TAG, "Splash load timeout")
                        if (loadingRequests[requestId] !== adRef) return
                        loadingRequests.remove(requestId)
                        // Any ad cached under this id and the failed one are destroyed on failure,
                        // so show() cannot pick up a stale one.
                        cachedAds.remove(requestId)?.onDestory()
                        adRef?.onDestory()
                        // Failure messages are "timeout" here and "code:desc" for a load error.
                        callback(false, "timeout")
                    }

                    override fun onNoAdError(error: AdError) {
                        Log.e(TAG, "Splash load failed: ${error.code} - ${error.desc}")
                        if (loadingRequests[requestId] !== adRef) return
                        loadingRequests.remove(requestId)
                        cachedAds.remove(requestId)?.onDestory()
                        adRef?.onDestory()
                        callback(false, "${error.code}:${error.desc}")
                    }

                    override fun onAdShow(info: ATAdInfo) {}
                    override fun onAdClick(info: ATAdInfo) {}
                    override fun onAdDismiss(info: ATAdInfo, extraInfo: ATSplashAdExtraInfo) {}
                },
                timeout
            )
            adRef = ad
            // The entry must exist before loadAd(), because every load callback returns early when
            // loadingRequests does not hold this exact ad.
            loadingRequests[requestId] = ad

            val params = HashMap<String, Any>().apply {
                // 未指定时默认支持 DeepLink
                put("ad_is_support_deep_link", supportDeepLink ?: true)
            }
            ad.setLocalExtra(params)
            ad.loadAd()
        }
    }

    override fun show(activity: Activity, requestId: String, callback: (Boolean, String?) -> Unit) {
        // Removing the ad from the cache means a second show() for the same id fails with "Ad not
        // ready or expired".
        val ad = acquireIfReady(requestId)
        if (ad == null) {
            callback(false, "Ad not ready or expired")
            return
        }
        
        // 统一 UI 回调在当前 Activity 线程
        activity.runOnUiThread {
            // Any exception from building views or showing the ad is logged and reported as a
            // failure through the callback.
            try {
                // 检测深色模式
                val isDarkMode = (activity.resources.configuration.uiMode and 
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK) == 
                    android.content.res.Configuration.UI_MODE_NIGHT_YES
                
                // 定义颜色
                val bgColor = if (isDarkMode) Color.parseColor("#050505") else Color.parseColor("#F5F5F5")
                // Night mode is read from the activity's current uiMode, so the colours follow the
                // system theme at show time.
                val textColor = if (isDarkMode) Color.parseColor("#AAAAAA") else Color.parseColor("#666666")
                
                // 创建根容器 (Vertical LinearLayout)
                // 顶部广告区 (weight 0.9), 底部 Slogan 区 (weight 0.15)
                val root = android.widget.LinearLayout(activity).apply {
                    orientation = android.widget.LinearLayout.VERTICAL
                    // FrameLayout params because the root is added to the activity's content
                    // frame.
                    layoutParams = android.widget.FrameLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(bgColor)
                }

                // 广告内容容器
                val adContainer = android.widget.FrameLayout(activity).apply {
                    // Height 0 with weights 0.9 and 0.15 splits the root in proportion: 0.9 / 1.05
                    // ≈ 85.7% for the ad and about 14.3% for the slogan.
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        0.9f
                    )
                }
                root.addView(adContainer)

                // Slogan 区域
                val sloganView = createSloganView(activity, textColor)
                root.addView(sloganView)

                val container = activity.findViewById<ViewGroup>(android.R.id.content)
                // When the content frame is missing, nothing is added to the screen and the caller
                // gets a failure.
                if (container == null) {
                    callback(false, "Activity root view not found")
                    return@runOnUiThread
                }

                // 添加到屏幕最上层
                container.addView(root)
                
                // Replaces the load listener from request(), so load events are ignored from here
                // on.
                ad.setAdListener(object : ATSplashAdListener {
                    private fun removeContainer() {
                        // Teardown is posted to the UI thread because the view hierarchy may only
                        // change there.
                        activity.runOnUiThread {
                            try {
                                // The parent check lets repeated calls skip the removal step
                                // instead of failing on a detached view.
                                if (root.parent != null) (root.parent as ViewGroup).removeView(root)
                                root.removeAllViews()
                                adContainer.removeAllViews()
                                // The ad is destroyed only after its views are removed; it is no
                                // longer held in either map.
                                ad.onDestory()
                            } catch (e: Exception) {
                                Log.e(TAG, "Error removing splash container", e)
                            }
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onAdLoaded(isTimeout: Boolean) {}
                    override fun onAdLoadTimeout() {}
                    
                    // A show error tears down the overlay and reports failure, so the caller can
                    // continue without the splash.
                    override fun onNoAdError(error: AdError) {
                        removeContainer()
                        callback(false, "Show error: ${error.code} ${error.desc}")
                    }
                    
                    override fun onAdShow(info: ATAdInfo) {}
                    override fun onAdClick(info: ATAdInfo) {}
                    
                    // Dismissal is the only success path of show(): the callback reports true once
                    // the splash has ended and the overlay is gone.
                    override fun onAdDismiss(info: ATAdInfo, extraInfo: ATSplashAdExtraInfo) {
                        removeContainer()
                        callback(true, null)
                    }
                })
                
                // The ad draws into adContainer, inside the root that was added to the screen
                // above.
                ad.show(activity, adContainer)
                
            } catch (e: Exception) {
                Log.e(TAG, "Error showing splash ad", e)
                callback(false, "Error showing splash ad: ${e.message}")
            }
        }
    }

    /**
     * 创建底部 Slogan 视图
     */
    private fun createSloganView(activity: Activity, textColor: Int): View {
        // The 0.15 weight is this strip's share of the root height next to the 0.9 ad area.
        val container = android.widget.RelativeLayout(activity).apply {
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                0.15f
            )
            gravity = android.view.Gravity.CENTER
        }

        // Logo + Text Container
        val content = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
        val contentParams = android.widget.RelativeLayout.LayoutParams(
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
            android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Centers the icon and text block in the strip both horizontally and vertically.
        contentParams.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT)

        val logo = android.widget.ImageView(activity).apply {
            try {
                // If the icon cannot be loaded, the ImageView stays empty and the slogan is still
                // shown.
                val icon = activity.packageManager.getApplicationIcon(activity.packageName)
                setImageDrawable(icon)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to load app icon", e)
            }
        }
        // Logo size 20dp
        val logoSize = dp2px(activity, 20f)
        // Square icon with an 8dp gap before the text.
        val logoParams = android.widget.LinearLayout.LayoutParams(logoSize, logoSize).apply {
            rightMargin = dp2px(activity, 8f)
        }
        content.addView(logo, logoParams)

        val sloganText = android.widget.TextView(activity).apply {
            text = "精彩影视 · 畅享生活"
            textSize = 14f
            setTextColor(textColor)
        }
        content.addView(sloganText)

        container.addView(content, contentParams)
        return container
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 20dp gives 55.5 →
     * 55 and 8dp gives 22.5 → 22.
     */
    private fun dp2px(context: android.content.Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
