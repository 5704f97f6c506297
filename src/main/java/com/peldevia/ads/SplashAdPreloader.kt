/*
 * Keeps at most one rendered splash ad in a process-wide singleton so that it can be shown later.
 * preloadSplashAd skips the request when an ad is already held or a preload is running; otherwise
 * it initializes the SDK and calls loadAd, whose listener stores the ad only on render success.
 * Callers either take the ad with consumePreloadedAd, which empties the slot, or look at it with
 * getPreloadedAd. @Volatile makes the flags written in SDK callbacks visible to readers on other
 * threads.
 */
package com.peldevia.ads

import android.app.Activity
import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

import java.lang.ref.WeakReference

/**
 * 开屏广告预加载管理器
 */
object SplashAdPreloader {

  private const val TAG = "SplashAdPreloader"

  /**
   * Weak, so holding the activity here does not keep it from being garbage-collected; it is
   * replaced on every call, even on calls that are skipped.
   */
  private var activityRef: WeakReference<Activity>? = null

  /** 获取当前关联的Activity */
  fun getActivity(): Activity? = activityRef?.get()
  @Volatile
  private var preloadedAd: CSJSplashAd? = null

  @Volatile
  private var isPreloading = false

  @Volatile
  private var preloadStartTime: Long = 0

  /**
   * 预加载开屏广告
   * @param activity Activity实例
   * @param appId 应用ID
   * @param slotId 开屏广告位ID
   * @param fetchDelay 加载超时时间
   */
  fun preloadSplashAd(
    activity: Activity,
    appId: String,
    slotId: String,
    fetchDelay: Int = 0
  ) {
    activityRef = WeakReference(activity)
    // A held ad blocks new preloads until consumePreloadedAd or clearPreloadedAd empties the slot.
    if (preloadedAd != null) {
      Log.d(TAG, "已有预加载广告，跳过")
      return
    }
    if (isPreloading) {
      Log.d(TAG, "正在预加载中，跳过")
      return
    }

    Log.i(TAG, "⏱️ 开始预加载开屏广告 (slotId: $slotId)")
    // Start time for the durations logged in each listener callback.
    preloadStartTime = System.currentTimeMillis()
    isPreloading = true

    // Each failure branch resets isPreloading, so a later call can try again.
    GroMoreManager.ensureInitialized(activity, appId, false) { success, error ->
      if (!success) {
        Log.e(TAG, "❌ SDK初始化失败，无法预加载: $error")
        isPreloading = false
        return@ensureInitialized
      }

      if (!TTAdSdk.isSdkReady()) {
        Log.e(TAG, "❌ SDK未就绪，无法预加载")
        isPreloading = false
        return@ensureInitialized
      }

      // Set before init too; cleared by either failure callback and by render success.
      isPreloading = true
      loadAd(activity, slotId, fetchDelay)
    }
  }

  private fun loadAd(activity: Activity, slotId: String, fetchDelay: Int) {
    // Uses the full screen size, since there is no container to measure yet.
    val screenWidth = activity.resources.displayMetrics.widthPixels
    val screenHeight = activity.resources.displayMetrics.heightPixels
    Log.d(TAG, "预加载广告尺寸: ${screenWidth}x${screenHeight}")

    val adSlot = AdSlot.Builder()
      .setCodeId(slotId)
      .setSupportDeepLink(true)
      .setImageAcceptedSize(screenWidth, screenHeight)
      // 竖屏
      .setOrientation(1)
      .build()

    val adManager = TTAdSdk.getAdManager().createAdNative(activity)
    adManager.loadSplashAd(
      adSlot,
      object : TTAdNative.CSJSplashAdListener {
        override fun onSplashLoadFail(error: CSJAdError) {
          val duration = System.currentTimeMillis() - preloadStartTime
          Log.e(TAG, "❌ 预加载失败 (耗时: ${duration}ms): ${error.msg}")
          isPreloading = false
          preloadedAd = null
        }

        override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
          // 这个回调表示素材下载完成，但还未渲染
        }

        // Storing the ad here, after render, means only ads that rendered successfully can ever be
        // consumed.
        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
          val duration = System.currentTimeMillis() - preloadStartTime
          Log.i(TAG, "✅ 预加载成功 (耗时: ${duration}ms)")
          isPreloading = false

          // 保存预加载的广告
          preloadedAd = csjSplashAd
        }

        override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError) {
          val duration = System.currentTimeMillis() - preloadStartTime
          Log.e(TAG, "❌ 预加载渲染失败 (耗时: ${duration}ms): ${error.msg}")
          isPreloading = false
          preloadedAd = null
        }
      },
      fetchDelay
    )
  }

  /**
   * 获取预加载的广告并清除缓存
   * @return 预加载的广告，如果没有则返回null
   */
  fun consumePreloadedAd(): CSJSplashAd? {
    // After the read the slot is empty, so a second call returns null until another preload
    // renders.
    val ad = preloadedAd
    preloadedAd = null // 消费后立即清除，避免重复使用
    if (ad != null) {
      Log.d(TAG, "消费预加载广告")
    }
    return ad
  }

  /**
   * 获取预加载广告（不清除缓存）
   */
  fun getPreloadedAd(): CSJSplashAd? = preloadedAd

  /**
   * 检查是否有预加载的广告
   */
  fun hasPreloadedAd(): Boolean = preloadedAd != null

  /**
   * 检查是否正在预加载
   */
  fun isPreloading(): Boolean = isPreloading

  /**
   * 清除预加载的广告
   */
  fun clearPreloadedAd() {
    // Detaches the held ad's listener before dropping it, and resets isPreloading so the next
    // preloadSplashAd starts a new load.
    preloadedAd?.setSplashAdListener(null)
    preloadedAd = null
    isPreloading = false
    Log.d(TAG, "清除预加载广告")
  }
}
