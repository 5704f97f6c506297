/*
 * Shows a CSJ/GroMore splash ad inside a React Native FrameLayout and reports each stage to
 * JavaScript as onSplashEvent payloads. Once the appId and slotId props are both non-empty,
 * maybeLoadAd makes sure the SDK is initialized and posts loadSplashAd. That builds an AdSlot
 * sized to the container and hands it to loadAdWithSlot. On render success the ad goes into the
 * shared field ad, and renderAd attaches its view on the UI thread; clearContainer drops it on
 * close or detach. isLoading and pendingSlot keep one load running at a time, and the slot asked
 * for most recently during a load is loaded next.
 */
package com.peldevia.ads

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter

class GroMoreSplashView(private val reactContext: ReactContext) : FrameLayout(reactContext) {

  companion object {
    private const val TAG = "GroMoreSplashView"
  }

  private var appId: String? = null
  private var slotId: String? = null
  /**
   * Starts transparent and is applied in init, so whatever lies behind the view shows through
   * until an ad covers it.
   */
  private var backgroundColor: Int = Color.TRANSPARENT
  /**
   * Passed as the last argument of loadSplashAd and read only when a load starts, so changing it
   * mid-load affects only the next load.
   */
  private var fetchDelay: Int = 5000
  private var supportDeepLink: Boolean = true
  /**
   * The rendered ad this view currently owns; renderAd's posted blocks compare against it to
   * notice that it was cleared or replaced.
   */
  private var ad: CSJSplashAd? = null
  /**
   * True from the moment a load starts until a load failure, render failure or render success
   * callback resets it.
   */
  private var isLoading = false
  /** A slot asked for while a load ran; it loads when that load ends. */
  private var pendingSlot: String? = null

  init {
    setBackgroundColor(backgroundColor)
  }

  fun setAppId(value: String?) {
    // Trimming turns a blank string into an empty one, which maybeLoadAd rejects like null.
    appId = value?.trim()
    // Each prop setter tries a load, so once both ids are set, changing either one starts a fresh
    // load.
    maybeLoadAd()
  }

  fun setSlotId(value: String?) {
    slotId = value?.trim()
    maybeLoadAd()
  }

  fun setAdBackgroundColor(color: Int) {
    backgroundColor = color
    setBackgroundColor(color)
  }

  fun setFetchDelay(delay: Int) {
    fetchDelay = delay
  }

  fun setSupportDeepLink(enabled: Boolean) {
    supportDeepLink = enabled
  }

  private fun maybeLoadAd() {
    val currentAppId = appId
    val currentSlotId = slotId
    // Props can arrive in any order, so the first of the two setters usually returns here and the
    // second one starts the load.
    if (currentAppId.isNullOrEmpty() || currentSlotId.isNullOrEmpty()) {
      Log.d(TAG, "等待 appId 和 slotId 设置")
      return
    }

    // ✅ 确保SDK已初始化
    Log.d(TAG, "开始检查SDK初始化状态")
    GroMoreManager.ensureInitialized(context, currentAppId) { success, error ->
      if (success) {
        Log.d(TAG, "SDK就绪，开始加载广告（SDK会自动使用预加载缓存）")
        // post runs loadSplashAd on the view's UI thread, whichever thread delivered the init
        // callback.
        post { loadSplashAd(currentSlotId) }
      } else {
        Log.e(TAG, "SDK初始化失败: $error")
        emitEvent("init_fail", error)
      }
    }
  }

  private fun loadSplashAd(slot: String) {
    if (!TTAdSdk.isSdkReady()) {
      emitEvent("error", "GroMore SDK not ready")
      return
    }

    // ✅ 防止重复加载
    if (isLoading) {
      // Only the latest request is kept: if slots A and then B are asked for during a load, only B
      // loads afterwards.
      pendingSlot = slot
      return
    }

    val activity = hostActivity()
    if (activity == null) {
      emitEvent("error", "Activity not available")
      return
    }
    // Set before the posted block runs, so any call arriving in between is queued in pendingSlot
    // and does not start a second load.
    isLoading = true
    emitEvent("load_start", null)

    post {
      // 使用实际视图尺寸，回退到屏幕尺寸
      val displayMetrics = resources.displayMetrics
      // Before the first layout, width and height are 0, so on a 1080x2340 screen the slot asks
      // for 1080x2340 images.
      val actualWidth = if (width > 0) width else displayMetrics.widthPixels
      val actualHeight = if (height > 0) height else displayMetrics.heightPixels

      Log.d(TAG, "广告容器尺寸: ${actualWidth}x${actualHeight} " +
        "(屏幕: ${displayMetrics.widthPixels}x" +
        "${displayMetrics.heightPixels})")

      val adSlot = AdSlot.Builder()
        .setCodeId(slot)
        .setSupportDeepLink(supportDeepLink)
        .setImageAcceptedSize(actualWidth, actualHeight)
        // 竖屏
        .setOrientation(1)
        .build()

      loadAdWithSlot(activity, adSlot)
    }
  }

  /**
   * Returns true only when it started a queued load, which lets callers skip work meant for the
   * finished load.
   */
  private fun loadPendingSlot(): Boolean {
    val next = pendingSlot ?: return false
    pendingSlot = null
    loadSplashAd(next)
    return true
  }

  private fun hostActivity(): Activity? {
    // Prefers React's current activity and falls back to the view's context only when that context
    // is itself an Activity.
    return reactContext.currentActivity ?: (context as? Activity)
  }

  private fun loadAdWithSlot(activity: Activity, adSlot: AdSlot) {
    val adManager = TTAdSdk.getAdManager().createAdNative(activity)
    adManager.loadSplashAd(
      adSlot,
      object : TTAdNative.CSJSplashAdListener {
        override fun onSplashLoadFail(error: CSJAdError) {
          isLoading = false
          emitEvent("load_fail", error.msg)
          loadPendingSlot()
        }

        // The ad is taken only once it has rendered, so nothing happens at this stage.
        override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) = Unit

        override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError) {
          Log.e(TAG, "❌ 广告渲染失败: code=${error.code}, msg=${error.msg}")
          isLoading = false
          emitEvent("render_fail", error.msg)
          loadPendingSlot()
        }

        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
          Log.d(TAG, "✅ 广告渲染成功回调")
          ad = csjSplashAd
          isLoading = false
          // A queued slot wins: the just-rendered ad stays in ad but is not shown, and no
          // load_success is sent.
          if (loadPendingSlot()) return
          emitEvent("load_success", null)
          renderAd()
        }
      },
      fetchDelay
    )
  }

  private fun renderAd() {
    val currentAd = ad ?: return
    post {
      // Skips the whole block if clearContainer or a newer render changed ad before this frame
      // ran.
      if (ad !== currentAd) return@post
      Log.d(TAG, "=== 开始渲染广告 ===")
      Log.d(TAG, "容器当前尺寸: ${width}x${height}")
      Log.d(TAG, "容器可见性: ${visibility}, alpha: ${alpha}")
      Log.d(TAG, "容器子View数量: ${childCount}")

      // The listener is installed before showSplashView so that the show callback triggers the
      // show and ecpm events.
      currentAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(ad: CSJSplashAd) {
          Log.d(TAG, "广告点击回调")
          emitEvent("click", null)
        }

        override fun onSplashAdClose(ad: CSJSplashAd, type: Int) {
          Log.d(TAG, "广告关闭回调: type=$type")
          emitEvent("close", type.toString())
          clearContainer()
        }

        override fun onSplashAdShow(ad: CSJSplashAd) {
          Log.d(TAG, "✅ 广告展示回调")
          Log.d(TAG, "广告展示后容器子View数量: ${childCount}")
          debugViewHierarchy()
          emitEvent("show", null)
          emitEcpm(ad)
        }
      })

      // 确保旧的 slotView 被清理
      removeAllViews()

      Log.d(TAG, "调用showSplashView")
      currentAd.showSplashView(this)

      // 下一帧检查：若容器仍为空则手动获取 splashView 并添加，
      // 同时强制尺寸为 0 的子 view 重新布局
      post {
        if (ad !== currentAd) return@post
        // This fallback only runs if showSplashView left the container empty, and it adds the ad's
        // own view at full size.
        if (childCount == 0) {
          Log.w(TAG, "⚠️ showSplashView未添加view，尝试手动添加")
          val splashView = currentAd.splashView
          if (splashView != null) {
            addView(splashView, LayoutParams(
              LayoutParams.MATCH_PARENT,
              LayoutParams.MATCH_PARENT
            ))
          } else {
            Log.e(TAG, "❌ splashView为null")
          }
        }

        // ✅ 强制子 View 重新测量/布局，确保尺寸正确
        for (i in 0 until childCount) {
          val child = getChildAt(i)
          // Only children still at zero size are forced; each is measured EXACTLY to the
          // container's current width and height and laid out at (0, 0).
          if (child.width == 0 || child.height == 0) {
            Log.d(TAG, "⚠️ 子View尺寸为0，立即强制布局")
            child.layoutParams = LayoutParams(
              LayoutParams.MATCH_PARENT,
              LayoutParams.MATCH_PARENT
            )
            child.measure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            child.layout(0, 0, width, height)
            child.requestLayout()
            // 强制重绘
            invalidate()
            Log.d(TAG, "✅ 强制布局完成: ${child.width}x${child.height}")
          }
        }
      }
    }
  }

  // 调试方法，输出子View层级信息，便于排查显示问题
  private fun debugViewHierarchy() {
    Log.d(TAG, "=== View层级信息 ===")
    Log.d(TAG, "容器: ${this::class.simpleName}, 子View数: ${childCount}")
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      Log.d(TAG, "  子View[$i]: ${child::class.simpleName}")
      Log.d(TAG, "    尺寸: ${child.width}x${child.height}")
      Log.d(TAG, "    可见性: ${child.visibility}, alpha: ${child.alpha}")
      Log.d(TAG, "    位置: (${child.x}, ${child.y})")
    }
  }

  private fun emitEvent(type: String, message: String?) {
    val payload = Arguments.createMap().apply {
      putString("type", type)
      // The message key is left out for null or empty text, so emitEvent("load_start", null) sends
      // just {type: "load_start"}.
      if (!message.isNullOrEmpty()) {
        putString("message", message)
      }
    }
    // Events are addressed by the view's React tag, so they are dropped while the view has no id.
    if (id != View.NO_ID) {
      reactContext.getJSModule(RCTEventEmitter::class.java)
        .receiveEvent(id, "onSplashEvent", payload)
    }
  }

  private fun emitEcpm(ad: CSJSplashAd) {
    // The ecpm event is sent only when both the mediation manager and its showEcpm are non-null;
    // its three fields are passed through as strings.
    val mediationManager = ad.mediationManager ?: return
    val ecpm = mediationManager.showEcpm ?: return
    val payload = Arguments.createMap().apply {
      putString("type", "ecpm")
      putString("ecpm", ecpm.ecpm)
      putString("slotId", ecpm.slotId)
      putString("sdkName", ecpm.sdkName)
    }
    if (id != View.NO_ID) {
      reactContext.getJSModule(RCTEventEmitter::class.java)
        .receiveEvent(id, "onSplashEvent", payload)
    }
  }

  private fun clearContainer() {
    // 先移除所有子视图，再清空广告引用
    removeAllViews()

    // 清除广告监听器
    ad?.setSplashAdListener(null)
    ad = null
  }

  /**
   * Detaching clears the shown ad and its listener, so a later close callback cannot reach this
   * view through it.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // View从窗口分离时清理资源
    clearContainer()
  }
}
