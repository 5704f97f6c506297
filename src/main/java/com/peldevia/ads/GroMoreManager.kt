/*
 * Starts the ad SDK once per app ID and hands the result to every caller waiting at that moment.
 * ensureInitialized answers at once when the SDK is ready for the same trimmed ID, queues the
 * caller behind a running init for that ID, or starts a new init. A new init builds its config on
 * one worker thread, then posts init and start to the main thread. start's success or fail clears
 * isInitializing and flushCallbacks runs and empties the queue. These fields are plain vars
 * touched from the caller, worker and main threads.
 */
package com.peldevia.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * GroMore SDK 管理器（单例）
 *
 * 职责：
 * - 管理GroMore SDK的初始化
 * - 确保只初始化一次
 */
object GroMoreManager {
    private const val TAG = "GroMoreManager"

    // 初始化状态
    private var appId: String? = null
    /**
     * While true for the same app ID, new callers only join pendingCallbacks and no second init
     * starts.
     */
    private var isInitializing = false
    /**
     * Used only to log the total time from this point to the start result.
     */
    private var initStartTime: Long = 0  // 初始化开始时间

    // 初始化回调列表
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean, String?) -> Unit>()

    // 单线程执行器（避免阻塞主线程）
    private val initExecutor = Executors.newSingleThreadExecutor()
    /**
     * Init, start and the failure flush all reach the main thread through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 确保SDK已初始化（异步）
     *
     * @param context 上下文
     * @param newAppId GroMore App ID
     * @param debug 是否开启调试模式
     * @param callback 初始化完成回调 (success, message)
     */
    fun ensureInitialized(
        context: Context,
        newAppId: String,
        debug: Boolean = false,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Trimming makes "abc " and "abc" the same ID, both for the fast-path comparison and for
        // the config sent to the SDK.
        val trimmedAppId = newAppId.trim()

        // 快速路径：检查SDK是否已初始化
        if (!isInitializing && TTAdSdk.isSdkReady() && appId == trimmedAppId) {
            Log.d(TAG, "SDK已就绪，直接返回")
            // The fast path calls back synchronously on the caller's thread, whereas the other
            // paths call back later on the main thread.
            callback?.invoke(true, null)
            return
        }

        // 添加回调到队列
        callback?.let { pendingCallbacks.add(it) }

        // 慢速路径：初始化SDK
        if (isInitializing && appId == trimmedAppId) {
            // The callback is already queued and fires when the running init finishes.
            Log.d(TAG, "SDK初始化中，等待完成...")
            return
        }

        // 标记为初始化中
        this.appId = trimmedAppId
        this.isInitializing = true
        this.initStartTime = System.currentTimeMillis()

        Log.i(TAG, "⏱️ 开始初始化GroMore SDK (appId: $trimmedAppId)")

        // 在单独的线程中执行初始化（避免阻塞主线程）
        initExecutor.execute {
            try {
                val configStartTime = System.currentTimeMillis()

                // 构建配置
                val config = TTAdConfig.Builder()
                    .appId(trimmedAppId)
                    .useMediation(true)
                    .debug(debug)
                    .allowShowNotify(true)
                    .supportMultiProcess(false)

                val configEndTime = System.currentTimeMillis()
                Log.d(TAG, "⏱️ 配置构建完成，耗时: ${configEndTime - configStartTime}ms")

                // 在主线程执行初始化
                mainHandler.post {
                    val sdkInitStartTime = System.currentTimeMillis()
                    Log.d(TAG, "⏱️ 调用 TTAdSdk.init()...")

                    // 初始化SDK
                    TTAdSdk.init(context.applicationContext, config.build())

                    val initEndTime = System.currentTimeMillis()
                    Log.d(TAG, "⏱️ TTAdSdk.init() 完成，耗时: ${initEndTime - sdkInitStartTime}ms")

                    // 开始初始化
                    val startCallTime = System.currentTimeMillis()
                    Log.d(TAG, "⏱️ 调用 TTAdSdk.start()...")

                    TTAdSdk.start(object : TTAdSdk.Callback {
                        override fun success() {
                            // A later init with another app ID answers every queued caller.
                            if (appId != trimmedAppId) return
                            val totalTime = System.currentTimeMillis() - initStartTime
                            val callbackTime = System.currentTimeMillis() - startCallTime

                            Log.i(TAG, "✅ GroMore SDK初始化成功")
                            Log.i(TAG, "⏱️ start回调耗时: ${callbackTime}ms")
                            Log.i(TAG, "⏱️ 总耗时: ${totalTime}ms")

                            // Cleared before flushing, so a callback that calls ensureInitialized
                            // again can take the fast path once the SDK is ready.
                            isInitializing = false
                            flushCallbacks(true, null)
                        }

                        override fun fail(code: Int, msg: String?) {
                            if (appId != trimmedAppId) return
                            val totalTime = System.currentTimeMillis() - initStartTime

                            Log.e(TAG, "❌ GroMore SDK初始化失败: code=$code, msg=${msg ?: ""}")
                            Log.e(TAG, "⏱️ 总耗时: ${totalTime}ms")

                            isInitializing = false
                            flushCallbacks(false, msg)
                        }
                    })
                }
            } catch (e: Exception) {
                // This catch covers only the config build on the worker; the block posted to the
                // main thread runs outside it.
                val totalTime = System.currentTimeMillis() - initStartTime

                Log.e(TAG, "❌ SDK初始化异常: ${e.message}", e)
                Log.e(TAG, "⏱️ 总耗时: ${totalTime}ms")

                isInitializing = false
                // Posted so queued callbacks run on the main thread, as they do on the start path.
                mainHandler.post {
                    flushCallbacks(false, e.message)
                }
            }
        }
    }

    /**
     * 刷新回调列表
     */
    private fun flushCallbacks(success: Boolean, message: String?) {
        // The list is copied and cleared before any callback runs, so a callback queued while they
        // run waits for a later flush.
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { callback ->
            callback.invoke(success, message)
        }
    }
}
