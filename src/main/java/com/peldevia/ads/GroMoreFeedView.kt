/*
 * Hosts a GroMore native express feed ad inside a React Native view and reports its lifecycle to
 * JavaScript through onFeedEvent. The appId and slotId setters call maybeLoadAd, which waits until
 * both are set, asks GroMoreManager to initialize the SDK, and then posts loadFeedAd. loadFeedAd
 * runs one request at a time and keeps the latest overlapping slot in pendingSlot. A loaded ad
 * becomes feedAd and is rendered; on render success its view is added as the only child. onMeasure
 * and onLayout then size the container to that child, and detaching destroys feedAd.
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
import com.facebook.react.uimanager.events.RCTEventEmitter

class GroMoreFeedView(private val reactContext: ReactContext) : FrameLayout(reactContext) {

    companion object {
        private const val TAG = "GroMoreFeed"
    }

    private var appId: String? = null
    private var slotId: String? = null
    /**
     * Read only when a request is built, so changing adWidth or adHeight affects the next load and
     * not an ad already shown; both are passed as floats to setExpressViewAcceptedSize.
     */
    private var adWidth: Int = 375
    private var adHeight: Int = 0
    /**
     * The ad this view owns; it is destroyed when a newer load replaces it and on detach.
     */
    private var feedAd: TTNativeExpressAd? = null
    /**
     * Set when a request starts and cleared first in both load callbacks, before loadPendingSlot
     * runs, so the queued request is not deferred again.
     */
    private var isLoading = false
    /** A slot asked for while a load ran; it loads when that load ends. */
    private var pendingSlot: String? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        Log.d(TAG, "Feed 组件已创建")
    }

    /**
     * Sends a map with type and, when given, message to the onFeedEvent prop of the JS view
     * matching this view's id; types used here are error, load_start, load_fail, load_success,
     * click, show, render_fail, render_success, init_fail and close.
     */
    internal fun emitEvent(type: String, message: String? = null) {
        val event = Arguments.createMap().apply {
            putString("type", type)
            message?.let { putString("message", it) }
        }
        reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(
            id,
            "onFeedEvent",
            event
        )
    }

    private fun loadFeedAd(slot: String) {
        if (!TTAdSdk.isSdkReady()) {
            emitEvent("error", "GroMore SDK not ready")
            return
        }

        // An overlapping request waits until both SDK callbacks clear the flag, then loads.
        if (isLoading) {
            Log.d(TAG, "Feed 广告正在加载中，跳过重复请求")
            // Overwrites any earlier queued slot, so only the last slot requested during a load
            // runs after it.
            pendingSlot = slot
            return
        }

        isLoading = true
        emitEvent("load_start")

        val adSlot = AdSlot.Builder()
            .setCodeId(slot)
            .setExpressViewAcceptedSize(adWidth.toFloat(), adHeight.toFloat())
            .setAdCount(1)
            .build()

        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        adNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                isLoading = false
                Log.e(TAG, "Feed 广告加载失败: code=$code, msg=$message")
                emitEvent("load_fail", "code=$code, message=$message")
                loadPendingSlot()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                isLoading = false
                // An unmounted view or a superseded slot drops what was loaded.
                if (!isAttachedToWindow || loadPendingSlot()) {
                    ads?.forEach { it.destroy() }
                    return
                }
                if (ads.isNullOrEmpty()) {
                    Log.e(TAG, "Feed 广告加载成功但列表为空")
                    emitEvent("load_fail", "广告列表为空")
                    return
                }

                Log.d(TAG, "Feed 广告加载成功")
                emitEvent("load_success")
                val ad = ads[0]
                // The previous ad is destroyed before it is replaced, so each view keeps at most
                // one live ad.
                feedAd?.destroy()
                feedAd = ad
                ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        Log.d(TAG, "Feed 广告被点击")
                        emitEvent("click")
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        Log.d(TAG, "Feed 广告展示")
                        emitEvent("show")
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        Log.e(TAG, "Feed 广告渲染失败: code=$code, msg=$msg")
                        emitEvent("render_fail", "code=$code, message=$msg")
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        Log.d(TAG, "Feed 广告渲染成功: width=$width, height=$height")
                        emitEvent("render_success")
                        // 渲染成功后添加视图
                        val expressView = ad.expressAdView
                        if (expressView != null) {
                            Log.d(TAG, "获取到 expressAdView: ${expressView.javaClass.simpleName}")
                            Log.d(TAG, "adView 尺寸: ${expressView.width}x${expressView.height}")
                            Log.d(TAG, "渲染尺寸: width=$width, height=$height")
                            Log.d(TAG, "当前容器尺寸: ${this@GroMoreFeedView.width}x${this@GroMoreFeedView.height}")
                            
                            // post runs the view changes on the main thread after this callback
                            // returns.
                            this@GroMoreFeedView.post {
                                // 清除现有视图（避免重复添加）
                                this@GroMoreFeedView.removeAllViews()
                                
                                // 确保 adView 没有父容器
                                if (expressView.parent != null) {
                                    // This removal handles only a FrameLayout parent, because of
                                    // the as? cast.
                                    Log.d(TAG, "adView 已有父容器，先移除")
                                    (expressView.parent as? FrameLayout)?.removeView(expressView)
                                }
                                
                                // 添加 adView 到容器
                                this@GroMoreFeedView.addView(
                                    expressView,
                                    LayoutParams(
                                        LayoutParams.MATCH_PARENT,
                                        LayoutParams.WRAP_CONTENT
                                    )
                                )
                                
                                // 测量并获取实际尺寸
                                val widthSpec = MeasureSpec.makeMeasureSpec(this@GroMoreFeedView.width, MeasureSpec.EXACTLY)
                                // An exact container width with an unspecified height lets the ad
                                // report its own height. For example, a container 1080 px wide and
                                // an ad measuring 1080x600 give a layout at (0,0,1080,600). A
                                // container still 0 wide measures the ad at width 0, and the
                                // manual layout is skipped.
                                val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                                expressView.measure(widthSpec, heightSpec)
                                
                                val measuredWidth = expressView.measuredWidth
                                val measuredHeight = expressView.measuredHeight
                                
                                Log.d(TAG, "========================================")
                                Log.d(TAG, "✅ Feed 广告视图已添加到容器")
                                Log.d(TAG, "adView 测量后尺寸: ${measuredWidth}x${measuredHeight}")
                                Log.d(TAG, "adView visibility: ${expressView.visibility} (0=VISIBLE, 4=INVISIBLE, 8=GONE)")
                                Log.d(TAG, "adView alpha: ${expressView.alpha}")
                                Log.d(TAG, "容器 childCount = ${this@GroMoreFeedView.childCount}")
                                Log.d(TAG, "容器 visibility: ${this@GroMoreFeedView.visibility}")
                                Log.d(TAG, "========================================")
                                
                                // 确保广告视图可见
                                expressView.visibility = VISIBLE
                                
                                // 如果测量尺寸有效，手动布局子视图
                                if (measuredWidth > 0 && measuredHeight > 0) {
                                    expressView.layout(0, 0, measuredWidth, measuredHeight)
                                    Log.d(TAG, "✅ 已手动布局子视图到 (0,0,${measuredWidth},${measuredHeight})")
                                }
                                
                                // 请求重新布局
                                this@GroMoreFeedView.requestLayout()
                            }
                        } else {
                            Log.e(TAG, "❌ expressAdView 为 null！")
                        }
                    }
                })

                // Rendering leads to onRenderSuccess or onRenderFail; the view is added only on
                // success.
                ad.render()
            }
        })
    }

    /**
     * Starts the queued slot, if there is one, and returns true when it does.
     * onNativeExpressAdLoad uses this result to drop an ad that a newer request has superseded.
     * That check comes after !isAttachedToWindow, so a detached view leaves the queued slot in
     * place.
     */
    private fun loadPendingSlot(): Boolean {
        val next = pendingSlot ?: return false
        pendingSlot = null
        loadFeedAd(next)
        return true
    }

    /**
     * Runs on each appId or slotId change once both are non-empty after trimming, so every later
     * change attempts another load.
     */
    private fun maybeLoadAd() {
        val currentAppId = appId
        // Captured before the asynchronous init, so the callback loads the slot that was current
        // at this call.
        val currentSlot = slotId
        if (currentAppId.isNullOrEmpty() || currentSlot.isNullOrEmpty()) {
            Log.d(TAG, "等待 appId 和 slotId 设置")
            return
        }
        Log.d(TAG, "开始检查SDK初始化状态")
        GroMoreManager.ensureInitialized(context, currentAppId) { success, message ->
            if (success) {
                Log.d(TAG, "SDK就绪，开始加载 Feed 广告")
                // Queues loadFeedAd on the main thread, whichever thread runs this callback.
                post {
                    loadFeedAd(currentSlot)
                }
            } else {
                Log.e(TAG, "SDK初始化失败: $message")
                emitEvent("init_fail", message)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // isLoading and pendingSlot are left as they are; an in-flight load that finishes
        // afterwards sees the view detached and destroys its ads.
        feedAd?.destroy()
        feedAd = null
        Log.d(TAG, "Feed 广告已销毁")
        emitEvent("close")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super applies the parent's specs first. The height is then replaced by the child's
        // natural height, measured with the parent's width spec and an unspecified height. For
        // example, a 2000 px limit and a 600 px child give a container 600 px tall. A child
        // measuring 0 leaves super's result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 确保容器有正确的高度
        if (childCount > 0) {
            val child = getChildAt(0)
            // 测量子视图
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val childHeight = child.measuredHeight
            if (childHeight > 0) {
                setMeasuredDimension(measuredWidth, childHeight)
                Log.d(TAG, "onMeasure: 使用子视图高度 = $childHeight, 容器高度 = $measuredHeight")
            } else {
                Log.d(TAG, "onMeasure: 子视图高度为0，使用容器高度 = $measuredHeight")
            }
        } else {
            Log.d(TAG, "onMeasure: 无子视图，使用容器高度 = $measuredHeight")
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // After FrameLayout positions its children, the first child is placed again at the origin
        // at its measured size, ignoring padding and gravity; this suits the single child added
        // after removeAllViews.
        super.onLayout(changed, left, top, right, bottom)
        Log.d(TAG, "onLayout: changed=$changed, size=${right - left}x${bottom - top}, childCount=$childCount")
        
        // 确保子视图被正确布局
        if (childCount > 0) {
            val child = getChildAt(0)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            Log.d(TAG, "onLayout: 子视图测量尺寸 = ${childWidth}x${childHeight}")
            
            if (childWidth > 0 && childHeight > 0) {
                child.layout(0, 0, childWidth, childHeight)
                Log.d(TAG, "onLayout: 已手动布局子视图到 (0,0,${childWidth},${childHeight})")
            } else {
                Log.e(TAG, "onLayout: 子视图尺寸为0，无法布局")
            }
        }
    }

    fun setAdHeight(height: Int) {
        adHeight = height
        Log.d(TAG, "设置 adHeight = $height")
    }

    fun setSlotId(value: String?) {
        // A blank value such as "  " trims to empty, so maybeLoadAd waits as if it were unset.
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
}
