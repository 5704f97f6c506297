/*
 * Hosts one GroMore express banner inside a React Native view and reports each stage of its life
 * to JS as an onBannerEvent carrying a type and an optional message. The setters for appId and
 * slotId call maybeLoadAd. maybeLoadAd waits for SDK initialization through GroMoreManager, then
 * posts loadBannerAd to the UI thread. loadBannerAd allows one request in flight at a time,
 * guarded by isLoading; a slot asked for meanwhile is kept in pendingSlot and replayed by
 * loadPendingSlot when the request ends. A loaded ad's view becomes the container's only child,
 * and onMeasure then sizes the container to that child's height.
 */
package com.peldevia.ads

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

class GroMoreBannerView(private val reactContext: ReactContext) : FrameLayout(reactContext) {
  companion object {
    private const val TAG = "GroMoreBanner"
  }


  /**
   * The ad currently shown; the previous one is destroyed before it is replaced and when the view
   * is detached.
   */
  private var bannerAd: TTNativeExpressAd? = null
  /**
   * True from the start of a request until onError or onNativeExpressAdLoad runs; while true, new
   * loads are queued in pendingSlot instead of starting.
   */
  private var isLoading = false
  /** A slot asked for while a load ran; it loads when that load ends. */
  private var pendingSlot: String? = null
  private var slotId: String? = null
  private var appId: String? = null
  /**
   * adWidth and adHeight are read only when an AdSlot is built, so they must be set before the
   * load starts; their setters never trigger a reload.
   */
  private var adWidth: Int = 375 // 默认广告宽度(dp)
  private var adHeight: Int = 50 // 默认广告高度(dp)

  init {
    // 设置透明背景
    setBackgroundColor(Color.TRANSPARENT)
    Log.d(TAG, "Banner 组件已创建")
  }

  /**
   * The event goes to this view's own id, and the message key is left out entirely when message is
   * null; the event name must match the one registered in GroMoreBannerViewManager.
   */
  fun emitEvent(type: String, message: String?) {
    val payload: WritableMap = Arguments.createMap().apply {
      putString("type", type)
      if (message != null) {
        putString("message", message)
      }
    }
    reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(id, "onBannerEvent", payload)
  }

  private fun loadBannerAd(slot: String) {
    // This check runs before the isLoading guard, so a not-ready SDK only emits error and the slot
    // is neither loaded nor queued.
    if (!TTAdSdk.isSdkReady()) {
      emitEvent("error", "GroMore SDK not ready")
      return
    }

    // 防止重复加载
    if (isLoading) {
      Log.d(TAG, "Banner 广告正在加载中，跳过重复请求")
      // Only the latest request is kept; an earlier pending slot is overwritten.
      pendingSlot = slot
      return
    }

    // Set before the request so that any call arriving before a callback is queued rather than
    // started twice.
    isLoading = true
    emitEvent("load_start", null)
    val adSlot = AdSlot.Builder()
      .setCodeId(slot)
      .setExpressViewAcceptedSize(adWidth.toFloat(), adHeight.toFloat())
      .setAdCount(1)
      .build()

    val adNative = TTAdSdk.getAdManager().createAdNative(context)
    adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
      override fun onError(code: Int, message: String) {
        // isLoading is cleared before the replay so the replayed load actually starts instead of
        // being queued again.
        isLoading = false
        Log.e(TAG, "Banner 广告加载失败: code=$code, msg=$message")
        emitEvent("load_fail", "code=$code, message=$message")
        loadPendingSlot()
      }

      override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        isLoading = false
        // An unmounted view or a superseded slot drops what was loaded.
        if (!isAttachedToWindow || loadPendingSlot()) {
          // Because of short-circuit evaluation, a detached view does not call loadPendingSlot, so
          // any pending slot stays queued; when attached with a pending slot, the replay starts
          // and these ads are dropped.
          ads?.forEach { it.destroy() }
          return
        }
        if (ads.isNullOrEmpty()) {
          Log.e(TAG, "Banner 广告加载成功但列表为空")
          emitEvent("load_fail", "广告列表为空")
          return
        }

        Log.d(TAG, "Banner 广告加载成功")
        emitEvent("load_success", null)
        // The request asks for a single ad via setAdCount(1), so only the first element is used.
        val ad = ads[0]
        bannerAd?.destroy()
        bannerAd = ad

        // 设置广告交互监听器
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
          override fun onAdClicked(view: View?, type: Int) {
            Log.d(TAG, "Banner 广告被点击")
            emitEvent("click", null)
          }

          override fun onAdShow(view: View?, type: Int) {
            Log.d(TAG, "Banner 广告展示")
            emitEvent("show", null)
            // 延迟检查高度
            postDelayed({
              // bannerAd is read when the delayed check runs, so a newer ad loaded in the meantime
              // is the one checked.
              val adView = bannerAd?.expressAdView
              if (adView != null) {
                val actualHeight = adView.height
                Log.d(TAG, "onAdShow延迟: adView 实际高度 = $actualHeight")
                if (actualHeight > 0) {
                  // Remeasuring lets onMeasure adopt the ad's now non-zero height as the container
                  // height.
                  requestLayout()
                  Log.d(TAG, "✅ onAdShow延迟: 已触发容器重新测量")
                } else {
                  Log.e(TAG, "❌ onAdShow延迟: 广告视图高度仍为0")
                }
              } else {
                Log.e(TAG, "❌ onAdShow延迟: expressAdView 为 null")
              }
            }, 100)
          }

          override fun onRenderFail(view: View?, msg: String?, code: Int) {
            Log.e(TAG, "Banner 广告渲染失败: code=$code, msg=$msg")
            emitEvent("render_fail", "code=$code, message=$msg")
          }

          override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            Log.d(TAG, "Banner 广告渲染成功: width=$width, height=$height")
            emitEvent("render_success", null)
          }
        })

        // 获取并添加广告视图
        val adView = ad.expressAdView
        if (adView != null) {
          Log.d(TAG, "获取到 expressAdView: ${adView.javaClass.simpleName}")
          Log.d(TAG, "adView 尺寸: ${adView.width}x${adView.height}")
          Log.d(TAG, "当前容器尺寸: ${width}x${height}")

          // Deferred to a later UI pass so that width reflects the container's laid-out width;
          // removeAllViews keeps the single-child rule that onMeasure and onLayout rely on through
          // getChildAt(0).
          post {
            // 移除之前的视图
            removeAllViews()

            // 确保视图没有父容器
            if (adView.parent != null) {
              Log.d(TAG, "adView 已有父容器，先移除")
              (adView.parent as? FrameLayout)?.removeView(adView)
            }

            // 添加视图，使用 MATCH_PARENT 填充整个宽度，高度自适应
            val lp = LayoutParams(
              LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT
            )
            addView(adView, lp)

            // 手动测量和布局子视图以确保正确显示
            adView.measure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val measuredWidth = adView.measuredWidth
            val measuredHeight = adView.measuredHeight

            Log.d(TAG, "========================================")
            Log.d(TAG, "✅ Banner 广告视图已添加到容器")
            Log.d(TAG, "adView 测量后尺寸: ${measuredWidth}x${measuredHeight}")
            Log.d(TAG, "adView visibility: ${adView.visibility} (0=VISIBLE, 4=INVISIBLE, 8=GONE)")
            Log.d(TAG, "adView alpha: ${adView.alpha}")
            Log.d(TAG, "容器 childCount = $childCount")
            Log.d(TAG, "容器 visibility: $visibility")
            Log.d(TAG, "========================================")

            // 确保子视图可见
            adView.visibility = View.VISIBLE

            // 手动布局子视图（确保广告正确展示）
            // 仅当广告内容有实际尺寸时才布局
            if (measuredWidth > 0 && measuredHeight > 0) {
              adView.layout(0, 0, measuredWidth, measuredHeight)
              Log.d(TAG, "✅ 已手动布局子视图到 (0,0,$measuredWidth,$measuredHeight)")
            }

            // 请求重新布局
            requestLayout()
          }
        } else {
          Log.e(TAG, "❌ expressAdView 为 null！")
        }
      }
    })
  }

  /**
   * Clears pendingSlot before loading so that the new load can queue another slot. Returns true
   * whenever a replay was attempted, even if loadBannerAd then stops because the SDK is not ready.
   */
  private fun loadPendingSlot(): Boolean {
    val next = pendingSlot ?: return false
    pendingSlot = null
    loadBannerAd(next)
    return true
  }

  /**
   * Called by both setters. A call while a load is still in flight loads once that load ends.
   */
  private fun maybeLoadAd() {
    // Copies the values into locals so the lambda keeps those values even if the props change
    // later; each later setter call runs its own check and load.
    val curAppId = appId
    val curSlotId = slotId
    if (curAppId.isNullOrEmpty() || curSlotId.isNullOrEmpty()) {
      Log.d(TAG, "等待 appId 和 slotId 设置")
      return
    }

    Log.d(TAG, "开始检查SDK初始化状态")
    // Loading starts only once both props are non-empty. For example, setting appId and then
    // slotId returns early on the first call and loads on the second, and any later change to
    // either prop starts another load.
    GroMoreManager.ensureInitialized(context, curAppId) { success, error ->
      if (success) {
        Log.d(TAG, "SDK就绪，开始加载 Banner 广告")
        post { loadBannerAd(curSlotId) }
      } else {
        Log.e(TAG, "SDK初始化失败: $error")
        emitEvent("init_fail", error)
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // 不要在这里加载广告，等待 appId 和 slotId 设置后再加载
  }

  /**
   * Destroys the ad and reports close, but leaves pendingSlot and isLoading untouched.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    bannerAd?.destroy()
    bannerAd = null
    Log.d(TAG, "Banner 广告已销毁")
    emitEvent("close", null)
  }

  /**
   * After FrameLayout positions the child, it is re-pinned at the top-left corner with its
   * measured size; a child with a 0 width or height keeps the position super gave it.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    Log.d(TAG, "onLayout: changed=$changed, size=${right-left}x${bottom-top}, childCount=$childCount")

    // 手动布局子视图以确保广告正确展示
    if (childCount > 0) {
      val child = getChildAt(0)
      val childWidth = child.measuredWidth
      val childHeight = child.measuredHeight

      Log.d(TAG, "onLayout: 子视图测量尺寸 = ${childWidth}x${childHeight}")

      if (childWidth > 0 && childHeight > 0) {
        // 从容器左上角开始，按子视图测量尺寸布局
        child.layout(0, 0, childWidth, childHeight)
        Log.d(TAG, "onLayout: 已手动布局子视图到 (0,0,$childWidth,$childHeight)")
      } else {
        Log.e(TAG, "onLayout: 子视图尺寸为0，无法布局")
      }
    }
  }

  /**
   * The child is remeasured with an unconstrained height, and a positive child height replaces the
   * container's height while the width stays as measured. For example, a child measuring 150 px
   * makes the container 150 px tall whatever heightMeasureSpec allowed.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // 测量子视图，宽度填充父容器，高度自适应
    if (childCount > 0) {
      val child = getChildAt(0)

      // 测量子视图
      measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

      // 获取子视图的高度
      val childHeight = child.measuredHeight

      if (childHeight > 0) {
        // 使用子视图的高度作为容器高度
        setMeasuredDimension(measuredWidth, childHeight)
        Log.d(TAG, "onMeasure: 使用子视图高度 = $childHeight, 容器高度 = $measuredHeight")
      } else {
        Log.d(TAG, "onMeasure: 子视图高度为0，使用容器高度 = $measuredHeight")
      }
    } else {
      Log.d(TAG, "onMeasure: 无子视图，使用容器高度 = $measuredHeight")
    }
  }

  fun setSlotId(value: String?) {
    // Trimmed, so a blank value becomes empty, which maybeLoadAd treats as not set.
    slotId = value?.trim()
    Log.d(TAG, "设置 slotId = $slotId")
    maybeLoadAd()
  }

  fun setAppId(value: String?) {
    appId = value?.trim()
    Log.d(TAG, "设置 appId = $appId")
    maybeLoadAd()
  }

  fun setAdWidth(width: Int) {
    adWidth = width
    Log.d(TAG, "设置 adWidth = $width")
  }

  fun setAdHeight(height: Int) {
    adHeight = height
    Log.d(TAG, "设置 adHeight = $height")
  }
}
