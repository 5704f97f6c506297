/*
 * Keeps one cached full-screen video ad for interstitial use and reports each load and show step
 * to React Native JavaScript as "InterstitialAdEvent" events. initialize must run first with the
 * React context, or every event is dropped with a log. Loads go through
 * loadInterstitialAdInternal, either from loadInterstitialAd, which needs the SDK already ready,
 * or from preloadInterstitialAd after GroMoreManager.ensureInitialized succeeds. A successful load
 * stores the ad, showInterstitialAd plays it, and onAdClose drops it. The ad and the two flags are
 * plain object fields shared by all these paths, with no locking.
 */
package com.peldevia.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * GroMore 插屏广告管理器
 *
 * 内部管理 interstitialAd 单例状态
 */
object GroMoreInterstitialManager {
    private const val TAG = "GroMoreInterstitial"

    // 插屏广告实例
    private var interstitialAd: TTFullScreenVideoAd? = null

    // 加载状态
    private var isLoading = false
    /**
     * Set true by showInterstitialAd and reset only by onAdClose or cleanup; while true,
     * isInterstitialAdReady reports false even when an ad is cached.
     */
    private var isShowing = false

    // React Native 上下文
    private var reactContext: ReactApplicationContext? = null

    /**
     * 初始化
     */
    fun initialize(context: ReactApplicationContext) {
        // Only the context is kept, with no SDK or ad work here; a second call replaces the stored
        // context.
        reactContext = context
        Log.d(TAG, "插屏广告管理器已初始化")
    }

    /**
     * 清理
     */
    fun cleanup() {
        // Detaches the show listener, drops the cached ad and resets both flags; the listener of a
        // load still in flight is not removed, so its callbacks can still store an ad after this.
        interstitialAd?.setFullScreenVideoAdInteractionListener(null)
        interstitialAd = null
        isLoading = false
        isShowing = false
        Log.d(TAG, "插屏广告资源已清理")
    }

    /**
     * 检查是否有可用的广告
     */
    fun isInterstitialAdReady(): Boolean {
        // Example: an ad is cached and still being shown, so this gives false until onAdClose
        // clears isShowing.
        return interstitialAd != null && !isShowing
    }

    /**
     * 检查是否正在加载
     */
    fun isInterstitialAdLoading(): Boolean {
        return isLoading
    }

    /**
     * 加载插屏广告
     */
    fun loadInterstitialAd(activity: Activity, slotId: String, callback: (Boolean, String?) -> Unit) {
        // A second load is rejected at once rather than queued, so only the first caller's
        // callback hears the result of the running load.
        if (isLoading) {
            callback(false, "插屏广告正在加载中")
            return
        }

        // Unlike preload, this path does not initialize the SDK, so
        // GroMoreManager.ensureInitialized must have succeeded earlier; it also loads when an ad
        // is already cached, replacing that ad on success.
        if (!TTAdSdk.isSdkReady()) {
            callback(false, "GroMore SDK未就绪")
            return
        }

        Log.d(TAG, "开始加载插屏广告: slotId=$slotId")
        loadInterstitialAdInternal(activity, slotId, false, callback)
    }

    /**
     * 预加载插屏广告
     */
    fun preloadInterstitialAd(activity: Activity, appId: String, slotId: String) {
        // Preload has no callback and reports only through events and logs; it is skipped while
        // loading or when an ad is already cached.
        if (isLoading) {
            Log.d(TAG, "插屏广告正在加载中，跳过预加载")
            return
        }

        if (interstitialAd != null) {
            Log.d(TAG, "插屏广告已缓存，跳过预加载")
            return
        }

        Log.d(TAG, "开始预加载插屏广告: slotId=$slotId")

        // Debug is off here; the load starts only inside the init callback, which runs at once on
        // the fast path or later from flushCallbacks.
        GroMoreManager.ensureInitialized(activity, appId, false) { success, message ->
            if (success) {
                loadInterstitialAdInternal(activity, slotId, true)
            } else {
                Log.e(TAG, "预加载失败：SDK未初始化 - $message")
            }
        }
    }

    /**
     * 内部加载方法
     */
    private fun loadInterstitialAdInternal(
        activity: Activity,
        slotId: String,
        isPreload: Boolean,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Set before the request goes out; only onError, onFullScreenVideoAdLoad and cleanup set
        // it back to false.
        isLoading = true

        emitEvent("load_start", null)

        // 使用竖向广告位
        val adSlot = AdSlot.Builder()
            .setCodeId(slotId)
            .setOrientation(1)  // 使用竖版
            .build()

        // A new TTAdNative is created for every load, bound to the activity passed in.
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        ttAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String) {
                isLoading = false
                Log.e(TAG, "========================================")
                Log.e(TAG, "❌ 插屏广告加载失败")
                Log.e(TAG, "   - code: $code")
                Log.e(TAG, "   - message: $message")
                Log.e(TAG, "   - slotId: $slotId")
                Log.e(TAG, "   - isPreload: $isPreload")
                Log.e(TAG, "========================================")
                // The code and message become Int and String fields of the event map, next to its
                // "type" key.
                emitEvent("load_fail", mapOf("code" to code, "message" to message))
                callback?.invoke(false, message)
            }

            // This no-argument overload only logs; the ad is stored by the two callbacks that
            // receive it.
            override fun onFullScreenVideoCached() {
                Log.d(TAG, "⚠️ onFullScreenVideoCached (旧版，已忽略)")
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                isLoading = false
                // Overwrites any ad cached earlier, so a repeat load through loadInterstitialAd
                // replaces it.
                interstitialAd = ad
                Log.d(TAG, "========================================")
                Log.d(TAG, "✅ 插屏广告加载成功")
                Log.d(TAG, "   - slotId: $slotId")
                Log.d(TAG, "   - isPreload: $isPreload")
                Log.d(TAG, "========================================")
                emitEvent("load_success", mapOf("preload" to isPreload))
                // Only loadInterstitialAd passes a callback; for a preload it is null and nothing
                // is invoked.
                callback?.invoke(true, null)
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                Log.d(TAG, "========================================")
                Log.d(TAG, "💾 插屏广告缓存完成")
                Log.d(TAG, "========================================")
                // Stores the ad handed to the cached callback and emits "cached", but leaves
                // isLoading and the caller's callback to onFullScreenVideoAdLoad.
                interstitialAd = ad
                emitEvent("cached", null)
            }
        })
    }

    /**
     * 展示插屏广告
     */
    fun showInterstitialAd(activity: Activity, callback: (Boolean, String?) -> Unit) {
        // The local copy keeps the listener below tied to this ad even if a later load replaces
        // the field, which is what the identity check in onAdClose relies on.
        val ad = interstitialAd

        if (ad == null) {
            Log.e(TAG, "无可用的插屏广告")
            callback(false, "无可用的插屏广告")
            return
        }

        // Example: a first show sets isShowing, so a second call before the close gets (false,
        // message) and the playing ad is not touched.
        if (isShowing) {
            Log.e(TAG, "插屏广告正在展示中")
            callback(false, "插屏广告正在展示中")
            return
        }

        // Set before the listener is attached and the ad is shown.
        isShowing = true
        Log.d(TAG, "开始展示插屏广告")

        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "📺 插屏广告展示")
                Log.d(TAG, "========================================")
                emitEvent("show", null)
                // eCPM is read from the ad and sent as its own "ecpm" event each time onAdShow
                // fires.
                emitEcpm(ad)
            }

            override fun onAdVideoBarClick() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "👆 插屏广告被点击")
                Log.d(TAG, "========================================")
                emitEvent("click", null)
            }

            override fun onAdClose() {
                isShowing = false
                Log.d(TAG, "========================================")
                Log.d(TAG, "🚪 插屏广告关闭")
                Log.d(TAG, "========================================")
                emitEvent("close", null)
                // The shown ad is dropped after closing, so the next show needs a new load; one
                // loaded meanwhile stays. The show callback only fires here, always with success.
                if (interstitialAd === ad) interstitialAd = null
                callback(true, null)
            }

            override fun onVideoComplete() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "✅ 插屏广告播放完成")
                Log.d(TAG, "========================================")
                emitEvent("video_complete", null)
            }

            override fun onSkippedVideo() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "⏭️ 用户跳过插屏广告")
                Log.d(TAG, "========================================")
                emitEvent("skip", null)
            }
        })

        // 展示广告，在参数中传入Activity
        ad.showFullScreenVideoAd(activity)
    }

    /**
     * 事件发射器（通过 DeviceEventEmitter 发送事件到 RN）
     */
    private fun emitEvent(type: String, data: Map<String, Any?>?) {
        // Any exception while reading the context or building the map is logged here instead of
        // reaching the SDK callback that called this.
        try {
            val context = reactContext
            if (context == null) {
                Log.e(TAG, "❌ 事件发送失败: reactContext 为 null")
                return
            }

            // Events raised while the React instance is not active are dropped, with no retry.
            if (!context.hasActiveCatalystInstance()) {
                Log.e(TAG, "❌ 事件发送失败: Catalyst 实例未激活")
                return
            }

            // 创建事件数据
            val params = Arguments.createMap().apply {
                // "type" is written first, so a data key also named "type" would overwrite it.
                putString("type", type)
                // Only String, Int, Boolean, Double and null values are written; a value of any
                // other type, such as a Long or Float, is left out of the map.
                data?.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Double -> putDouble(key, value)
                        null -> putNull(key)
                    }
                }
            }

            // 在主线程发送事件
            Handler(Looper.getMainLooper()).post {
                // The map is built on the calling thread and emitted later on the main looper; a
                // failure there is only logged.
                try {
                    // Every event goes out under the same name, so JavaScript tells them apart by
                    // the "type" field.
                    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("InterstitialAdEvent", params)
                    Log.d(TAG, "✅ 事件已发送: $type")
                } catch (e: Exception) {
                    Log.e(TAG, "❌ 事件发送异常: ${e.message}", e)
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "❌ emitEvent 发生严重错误: ${e.message}", e)
        }
    }

    /**
     * 获取eCPM信息
     */
    private fun emitEcpm(ad: TTFullScreenVideoAd) {
        try {
            // When mediationManager or showEcpm is null, no "ecpm" event is sent.
            val ecpmInfo = ad.mediationManager?.showEcpm
            if (ecpmInfo != null) {
                // Each value passes through emitEvent's type filter, so a field whose type is not
                // one of those handled is left out.
                val ecpmData = mapOf(
                    "ecpm" to ecpmInfo.ecpm,
                    "slotId" to ecpmInfo.slotId,
                    "sdkName" to ecpmInfo.sdkName
                )
                emitEvent("ecpm", ecpmData)
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取eCPM信息失败", e)
        }
    }
}
