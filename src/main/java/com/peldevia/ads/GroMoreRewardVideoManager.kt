/*
 * Keeps one rewarded video ad from the GroMore SDK, plus loading and showing flags, as
 * process-wide state, and forwards each SDK callback to JavaScript as a "RewardVideoAdEvent" whose
 * "type" field names the stage. initialize must run first, because emitEvent drops every event and
 * only logs while no React context is stored. preloadRewardVideoAd and loadRewardVideoAd both lead
 * into loadRewardVideoAdInternal, which stores the loaded ad in rewardVideoAd. showRewardVideoAd
 * uses that ad, gathers reward state from the interaction callbacks and reports one final result
 * 300ms after close. isRewardVideoAdReady, isRewardVideoAdLoading and cleanup read or reset the
 * same shared fields.
 */
package com.peldevia.ads

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * GroMore激励视频广告管理器
 * 
 * 职责：
 * 1. 加载和管理激励视频广告
 * 2. 展示激励视频广告
 * 3. 处理激励视频广告事件回调
 * 4. 通过事件推送给 JavaScript 层
 */
object GroMoreRewardVideoManager {
    private const val TAG = "GroMoreRewardVideo"
    
    // 激励视频广告对象（单例）
    private var rewardVideoAd: TTRewardVideoAd? = null
    
    // React Native 上下文（用于事件推送）
    private var reactContext: ReactApplicationContext? = null
    
    // 加载状态
    private var isLoading = false
    
    // 展示状态
    private var isShowing = false
    
    /**
     * 初始化管理器
     * 
     * @param context React 应用上下文
     */
    fun initialize(context: ReactApplicationContext) {
        // emitEvent reads the stored context each time it sends an event, so calling initialize
        // again sends later events to the newest context.
        this.reactContext = context
        Log.d(TAG, "激励视频管理器已初始化")
    }
    
    /**
     * 预加载激励视频广告
     * 
     * @param activity 当前 Activity
     * @param appId GroMore 应用ID
     * @param slotId 广告位ID
     * @param userId 用户ID（可选）
     */
    fun preloadRewardVideoAd(
        activity: Activity,
        appId: String,
        slotId: String,
        userId: String? = null
    ) {
        // Preload does nothing while a load is running or while an ad is held, so this path never
        // replaces a held ad with a new one.
        if (isLoading) {
            Log.d(TAG, "激励视频正在加载中，跳过预加载")
            return
        }
        
        if (rewardVideoAd != null) {
            Log.d(TAG, "激励视频已缓存，跳过预加载")
            return
        }
        
        Log.d(TAG, "开始预加载激励视频: slotId=$slotId")
        
        // 确保 SDK 已初始化
        GroMoreManager.ensureInitialized(activity, appId) { success, message ->
            if (success) {
                // Preload passes no callback, so its outcome reaches JS only as load_success (with
                // preload=true) or load_fail.
                loadRewardVideoAdInternal(activity, slotId, userId, true)
            } else {
                // If SDK start fails, no event is emitted and isLoading was never set, so a later
                // preload can try again.
                Log.e(TAG, "预加载失败：SDK未初始化 - $message")
            }
        }
    }
    
    /**
     * 加载激励视频广告
     * 
     * @param activity 当前 Activity
     * @param slotId 广告位ID
     * @param userId 用户ID（可选）
     * @param callback 加载结果回调
     */
    fun loadRewardVideoAd(
        activity: Activity,
        slotId: String,
        userId: String? = null,
        callback: (success: Boolean, error: String?) -> Unit
    ) {
        // Unlike preload, this path does not check for a held ad, so a successful load here
        // overwrites rewardVideoAd.
        if (isLoading) {
            callback(false, "激励视频正在加载中")
            return
        }
        
        // This path does not start the SDK itself; the SDK must already be ready, or the call
        // fails at once through the callback.
        if (!TTAdSdk.isSdkReady()) {
            callback(false, "GroMore SDK未就绪")
            return
        }
        
        Log.d(TAG, "开始加载激励视频: slotId=$slotId")
        loadRewardVideoAdInternal(activity, slotId, userId, false, callback)
    }
    
    /**
     * 内部加载方法
     */
    private fun loadRewardVideoAdInternal(
        activity: Activity,
        slotId: String,
        userId: String?,
        isPreload: Boolean,
        callback: ((success: Boolean, error: String?) -> Unit)? = null
    ) {
        // isLoading is set before the request, and both onError and onRewardVideoAdLoad clear it;
        // it stays set until one of them runs.
        isLoading = true
        emitEvent("load_start", null)
        
        // Each request creates a new loader bound to the given activity.
        val adManager = TTAdSdk.getAdManager()
        val adNative = adManager.createAdNative(activity)
        
        // 构建 AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(slotId)
            // 1 = 竖屏
            .setOrientation(1)
            .setUserID(userId ?: "")
            // 配置聚合广告参数
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .setExtraObject("pangle", "reward_extra")
                    .setExtraObject("gdt", "reward_extra")
                    .setExtraObject("ks", "reward_extra")
                    .setExtraObject("baidu", "reward_extra")
                    .setExtraObject("sigmob", "reward_extra")
                    .setExtraObject("gromoreExtra", "reward_extra")
                    .build()
            )
            .build()
        
        // The listener captures this call's slotId, isPreload and callback, so each request
        // reports to its own caller.
        adNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                // isLoading is cleared before the callback runs, so a retry started from inside
                // the callback is not rejected as "loading".
                isLoading = false
                Log.e(TAG, "========================================")
                Log.e(TAG, "❌ onError 触发")
                Log.e(TAG, "   参数:")
                Log.e(TAG, "   - code: $code")
                Log.e(TAG, "   - message: $message")
                Log.e(TAG, "   - slotId: $slotId")
                Log.e(TAG, "   - isPreload: $isPreload")
                Log.e(TAG, "========================================")
                
                // JS receives both the SDK code and the message, but the Kotlin callback gets only
                // the message.
                emitEvent("load_fail", mapOf(
                    "code" to code,
                    "message" to message
                ))
                
                callback?.invoke(false, message)
            }
            
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                isLoading = false
                // The ad is stored as soon as it loads, not when it is cached, so
                // isRewardVideoAdReady turns true at this point.
                rewardVideoAd = ad
                
                Log.d(TAG, "========================================")
                Log.d(TAG, "✅ onRewardVideoAdLoad 触发")
                Log.d(TAG, "   参数:")
                Log.d(TAG, "   - slotId: $slotId")
                Log.d(TAG, "   - isPreload: $isPreload")
                Log.d(TAG, "   - ad: ${ad.javaClass.simpleName}@${System.identityHashCode(ad).toString(16)}")
                Log.d(TAG, "========================================")
                
                // The success event carries only the preload flag and no data about the ad.
                emitEvent("load_success", mapOf("preload" to isPreload))
                
                callback?.invoke(true, null)
            }
            
            // The overload without an argument only logs; rewardVideoAd keeps the value set by
            // onRewardVideoAdLoad.
            override fun onRewardVideoCached() {
                // 旧版回调，忽略
                Log.d(TAG, "⚠️ onRewardVideoCached (旧版，已忽略)")
            }
            
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                Log.d(TAG, "========================================")
                Log.d(TAG, "💾 onRewardVideoCached 触发")
                Log.d(TAG, "   参数:")
                Log.d(TAG, "   - ad: ${ad.javaClass.simpleName}@${System.identityHashCode(ad).toString(16)}")
                Log.d(TAG, "========================================")
                
                // This overload re-stores the ad it receives, replacing the held reference, and
                // leaves isLoading alone.
                rewardVideoAd = ad
                emitEvent("cached", null)
            }
        })
    }
    
    /**
     * 展示激励视频广告
     * 
     * @param activity 当前 Activity
     * @param callback 展示结果回调
     */
    fun showRewardVideoAd(
        activity: Activity,
        callback: (success: Boolean, rewarded: Boolean, rewardAmount: Int, rewardName: String, error: String?) -> Unit
    ) {
        // The local copy lets the listener and the close step compare against this exact ad even
        // if rewardVideoAd changes during the show.
        val ad = rewardVideoAd
        if (ad == null) {
            Log.e(TAG, "无可用的激励视频广告")
            callback(false, false, 0, "", "无可用的激励视频广告")
            return
        }
        
        // A second show is rejected until onAdClose clears isShowing; only cleanup resets the flag
        // otherwise.
        if (isShowing) {
            Log.e(TAG, "激励视频正在展示中")
            callback(false, false, 0, "", "激励视频正在展示中")
            return
        }
        
        // isShowing is set before the SDK show call, so isRewardVideoAdReady reports false for the
        // whole time the ad is on screen.
        isShowing = true
        Log.d(TAG, "开始展示激励视频")
        
        // 用于存储奖励回调传递的奖励信息
        var isRewarded = false
        // These locals are captured by the listener and the delayed close block, so each show
        // keeps its own reward state. The starting values (false, 0, "") are what gets reported if
        // no reward callback arrives.
        var amountFromVerify = 0
        var nameFromVerify = ""
        // 标记视频是否播放完成
        var videoCompleted = false
        
        // Setting this listener replaces any listener set earlier on the same ad object.
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "📺 onAdShow 触发")
                Log.d(TAG, "   参数: 无")
                Log.d(TAG, "   广告对象: ${ad.javaClass.simpleName}@${System.identityHashCode(ad).toString(16)}")
                Log.d(TAG, "========================================")
                // The show event is emitted first, and eCPM data follows as a separate event.
                emitEvent("show", null)
                
                // 发送 eCPM 信息
                emitEcpm(ad)
            }
            
            override fun onAdVideoBarClick() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "👆 onAdVideoBarClick 触发")
                Log.d(TAG, "   参数: 无")
                Log.d(TAG, "========================================")
                // A click only raises an event; it changes no reward state.
                emitEvent("click", null)
            }
            
            override fun onAdClose() {
                // isShowing is cleared at close itself, not after the 300ms delay, so readiness
                // checks and a new load do not wait for the final result.
                isShowing = false
                // The shown ad is spent: it is no longer ready from here on.
                if (rewardVideoAd === ad) rewardVideoAd = null
                
                Log.d(TAG, "========================================")
                Log.d(TAG, "🚪 onAdClose 触发 [回调序列 3/3]")
                Log.d(TAG, "   参数: 无")
                Log.d(TAG, "   当前状态快照:")
                Log.d(TAG, "   - isRewarded: $isRewarded")
                Log.d(TAG, "   - isCompleted: $videoCompleted")
                Log.d(TAG, "   - rewardAmount: $amountFromVerify")
                Log.d(TAG, "   - rewardName: $nameFromVerify")
                Log.d(TAG, "   说明: 将延迟 300ms 后返回最终结果")
                Log.d(TAG, "   原因: 确保 onRewardArrived 已执行（回调顺序不保证）")
                Log.d(TAG, "========================================")
                
                // 延迟 300ms 返回结果，确保 onRewardArrived 已执行（回调顺序不保证）
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                    Log.d(TAG, "========================================")
                    Log.d(TAG, "🎉 激励视频最终状态（300ms 延迟后）")
                    Log.d(TAG, "   最终状态:")
                    Log.d(TAG, "   - rewarded: $isRewarded")
                    Log.d(TAG, "   - completed: $videoCompleted")
                    Log.d(TAG, "   - rewardAmount: $amountFromVerify")
                    Log.d(TAG, "   - rewardName: $nameFromVerify")
                    // Example: onRewardVerify(true, 10, "coin", …) and then onRewardArrived(true,
                    // …) lead to rewarded=true, amount 10, name "coin". If only the verify
                    // callback ran, rewarded stays false but amount 10 and "coin" are still
                    // reported.
                    if (isRewarded) {
                        Log.d(TAG, "   ========================================")
                        Log.d(TAG, "   ✅ 最终结果：用户获得奖励")
                        Log.d(TAG, "   奖励数量: $amountFromVerify")
                        Log.d(TAG, "   奖励名称: $nameFromVerify")
                        Log.d(TAG, "   ========================================")
                    } else {
                        Log.w(TAG, "   ========================================")
                        Log.w(TAG, "   ❌ 最终结果：用户未获得奖励")
                        // The reason text separates a completed but unrewarded view from an
                        // incomplete one; it appears only in the log.
                        Log.w(TAG, "   原因: ${if (videoCompleted) "未知原因（已完成但未验证）" else "未完整观看视频"}")
                        Log.w(TAG, "   ========================================")
                    }
                    Log.d(TAG, "   准备发送 'close' 事件到 JS 层...")
                    Log.d(TAG, "   准备调用 Promise callback...")
                    Log.d(TAG, "========================================")
                    
                    // The close event goes out first, then the callback runs. Because the shown ad
                    // was cleared at close, a preload started from inside it is not skipped as
                    // "already cached", and an ad loaded since then stays. The callback reports
                    // success=true for every close, whether rewarded or not.
                    emitEvent("close", mapOf(
                        "rewarded" to isRewarded,
                        "completed" to videoCompleted,
                        "rewardAmount" to amountFromVerify,
                        "rewardName" to nameFromVerify
                    ))
                    
                    // 清理广告对象
                    if (rewardVideoAd === ad) rewardVideoAd = null
                    
                    // 最后调用 callback，返回最终的奖励状态
                    callback(true, isRewarded, amountFromVerify, nameFromVerify, null)
                }, 300)
            }
            
            override fun onVideoComplete() {
                // videoCompleted only feeds the close report and the log reason; it never sets
                // isRewarded.
                videoCompleted = true
                Log.d(TAG, "========================================")
                Log.d(TAG, "✅ onVideoComplete 触发")
                Log.d(TAG, "   参数: 无")
                Log.d(TAG, "   状态更新: isCompleted = true")
                Log.d(TAG, "   说明: 视频播放完成，但不代表一定获得奖励")
                Log.d(TAG, "========================================")
                emitEvent("video_complete", null)
            }
            
            override fun onVideoError() {
                Log.e(TAG, "========================================")
                Log.e(TAG, "❌ onVideoError 触发")
                Log.e(TAG, "   参数: 无")
                Log.e(TAG, "========================================")
                // A video error does not clear isShowing; the show still ends only through
                // onAdClose.
                emitEvent("video_error", null)
                // 这里不调用 callback，等到 onAdClose 时再返回最终结果
            }
            
            override fun onRewardVerify(rewardVerify: Boolean, amount: Int, name: String, code: Int, msg: String) {
                // 保存奖励信息（用于后续回调）
                amountFromVerify = amount
                // Amount and name are stored whatever rewardVerify says. Only onRewardArrived sets
                // isRewarded, so verify=true alone leaves the final result unrewarded.
                nameFromVerify = name
                
                Log.d(TAG, "========================================")
                Log.d(TAG, "⭐ onRewardVerify 触发 [回调序列 1/3]")
                Log.d(TAG, "   参数:")
                Log.d(TAG, "   - rewardVerify: $rewardVerify")
                Log.d(TAG, "   - amount: $amount")
                Log.d(TAG, "   - name: $name")
                Log.d(TAG, "   - code: $code")
                Log.d(TAG, "   - msg: $msg")
                Log.d(TAG, "   状态更新:")
                Log.d(TAG, "   - rewardAmount = $amount")
                Log.d(TAG, "   - rewardName = $name")
                Log.d(TAG, "   说明: verified=true 代表用户获得奖励（服务端验证）")
                Log.d(TAG, "========================================")
                
                // This event carries the callback's own arguments, including the verify result
                // that the final close report leaves out.
                emitEvent("reward_verify", mapOf(
                    "verified" to rewardVerify,
                    "rewardAmount" to amount,
                    "rewardName" to name,
                    "code" to code,
                    "message" to msg
                ))
            }
            
            override fun onSkippedVideo() {
                Log.d(TAG, "========================================")
                Log.d(TAG, "⏭️ onSkippedVideo 触发")
                Log.d(TAG, "   参数: 无")
                Log.d(TAG, "   说明: 用户跳过了视频，不会获得奖励")
                Log.d(TAG, "========================================")
                // A skip only emits an event; the reward state stays whatever the reward callbacks
                // have set.
                emitEvent("skip", null)
            }
            
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                // The latest onRewardArrived call wins, so a later false overwrites an earlier
                // true.
                isRewarded = isRewardValid
                Log.d(TAG, "========================================")
                Log.d(TAG, "⭐ onRewardArrived 触发 [回调序列 2/3]")
                Log.d(TAG, "   参数:")
                Log.d(TAG, "   - isRewardValid: $isRewardValid")
                Log.d(TAG, "   - rewardType: $rewardType")
                Log.d(TAG, "   - extraInfo: ${extraInfo?.keySet()?.joinToString() ?: "null"}")
                // Each extraInfo entry gets its own log line; a null Bundle is skipped.
                extraInfo?.let { bundle ->
                    bundle.keySet().forEach { key ->
                        Log.d(TAG, "     - extraInfo[$key]: ${bundle.get(key)}")
                    }
                }
                Log.d(TAG, "   状态更新:")
                Log.d(TAG, "   - isRewarded = $isRewardValid")
                Log.d(TAG, "   使用之前保存的奖励信息:")
                Log.d(TAG, "   - rewardAmount: $amountFromVerify")
                Log.d(TAG, "   - rewardName: $nameFromVerify")
                Log.d(TAG, "   说明: rewarded=true 代表用户获得奖励（最终确认）")
                Log.d(TAG, "========================================")
                
                // The amount and name come from onRewardVerify, so if that callback has not run
                // yet they are 0 and "". rewardType is passed through unchanged.
                emitEvent("reward_arrived", mapOf(
                    "rewarded" to isRewardValid,
                    "rewardAmount" to amountFromVerify,
                    "rewardName" to nameFromVerify,
                    "rewardType" to rewardType
                ))
            }
        })
        
        // 展示广告
        ad.showRewardVideoAd(activity)
    }
    
    /**
     * 发送 eCPM 信息事件到 JavaScript
     */
    private fun emitEcpm(ad: TTRewardVideoAd) {
        // Any exception while reading the mediation data is logged and swallowed, so the show flow
        // goes on and the show event already sent is unaffected.
        try {
            val manager = ad.mediationManager
            val ecpmInfo = manager?.showEcpm
            
            // If either the mediation manager or its eCPM info is null, no ecpm event is sent.
            if (ecpmInfo != null) {
                // These values go through emitEvent, which writes only String, Int, Boolean,
                // Double or null and leaves any other type out of the map.
                emitEvent("ecpm", mapOf(
                    "ecpm" to ecpmInfo.ecpm,
                    "slotId" to ecpmInfo.slotId,
                    "sdkName" to ecpmInfo.sdkName
                ))
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取eCPM信息失败", e)
        }
    }
    
    /**
     * 检查激励视频是否已加载
     */
    fun isRewardVideoAdReady(): Boolean {
        // rewardVideoAd stays set during a show, so the isShowing check is what keeps a showing ad
        // from counting as ready.
        return rewardVideoAd != null && !isShowing
    }
    
    /**
     * 检查激励视频是否正在加载
     */
    fun isRewardVideoAdLoading(): Boolean {
        // This flag is true from the start of a request until its load result arrives.
        return isLoading
    }
    
    /**
     * 清理资源
     */
    fun cleanup() {
        // The listener is removed before the reference is dropped, so the ad no longer holds this
        // manager's show closures.
        rewardVideoAd?.setRewardAdInteractionListener(null)
        // A close block already posted still runs and calls its callback, because it holds its own
        // references to the ad and the reward state.
        rewardVideoAd = null
        isLoading = false
        // Resetting isShowing lets a new show be attempted, even if the SDK never called
        // onAdClose.
        isShowing = false
        Log.d(TAG, "激励视频资源已清理")
    }
    
    /**
     * 发送事件到 JavaScript
     * 
     * @param eventType 事件类型
     * @param data 事件数据
     */
    private fun emitEvent(eventType: String, data: Map<String, Any?>?) {
        try {
            // The context is read once into a local, so both checks and the posted block use the
            // same instance.
            val context = reactContext
            if (context == null) {
                Log.e(TAG, "========================================")
                Log.e(TAG, "❌ 事件发送失败: reactContext 为 null")
                Log.e(TAG, "   事件类型: $eventType")
                Log.e(TAG, "   说明: React Native 上下文未初始化")
                Log.e(TAG, "========================================")
                return
            }
            
            // Without an active runtime the event is dropped and only logged; events are never
            // queued for later.
            if (!context.hasActiveCatalystInstance()) {
                Log.e(TAG, "========================================")
                Log.e(TAG, "❌ 事件发送失败: Catalyst 实例未激活")
                Log.e(TAG, "   事件类型: $eventType")
                Log.e(TAG, "   说明: React Native 运行时未就绪")
                Log.e(TAG, "========================================")
                return
            }
            
            // The map is built on the calling thread before posting. A data key named "type" would
            // overwrite the event type, because data entries are written after it.
            val params: WritableMap = Arguments.createMap().apply {
                putString("type", eventType)
                data?.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Double -> putDouble(key, value)
                        // Any other value type, such as Long, Float or a nested map, matches no
                        // branch and is left out without error.
                        null -> putNull(key)
                    }
                }
            }
            
            // 确保在主线程发送事件
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                try {
                    // JS listeners must subscribe to "RewardVideoAdEvent" and branch on the "type"
                    // field, since every stage uses this single event name.
                    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        ?.emit("RewardVideoAdEvent", params)
                    Log.d(TAG, "✅ 事件已发送: $eventType")
                } catch (e: Exception) {
                    Log.e(TAG, "========================================")
                    Log.e(TAG, "❌ 事件发送异常")
                    Log.e(TAG, "   事件类型: $eventType")
                    Log.e(TAG, "   异常信息: ${e.message}")
                    Log.e(TAG, "   堆栈跟踪:", e)
                    Log.e(TAG, "========================================")
                }
            }
        } catch (e: Exception) {
            // The outer catch covers the context checks, building the map and posting it; if any
            // of these throws, nothing is sent.
            Log.e(TAG, "========================================")
            Log.e(TAG, "❌ emitEvent 发生严重错误")
            Log.e(TAG, "   事件类型: $eventType")
            Log.e(TAG, "   异常信息: ${e.message}")
            Log.e(TAG, "   堆栈跟踪:", e)
            Log.e(TAG, "========================================")
        }
    }
}
