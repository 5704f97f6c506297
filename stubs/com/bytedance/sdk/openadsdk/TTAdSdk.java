// Stand-in for the ad SDK's entry point (an ad service: not rebuilt, no network). start succeeds
// for a non-blank app id and fails otherwise; its callback runs on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
  public interface Callback {
    void success();

    void fail(int code, String msg);
  }

  public static final class AdManager {
    public TTAdNative createAdNative(Context context) {
      return new TTAdNative.StandIn(context);
    }
  }

  static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static TTAdConfig config;
  private static volatile boolean ready;

  private TTAdSdk() {}

  public static void init(Context context, TTAdConfig adConfig) {
    config = adConfig;
    ready = false;
  }

  public static void start(Callback callback) {
    TTAdConfig started = config;
    MAIN.post(() -> {
      ready = started != null && started.appId != null && !started.appId.trim().isEmpty();
      if (ready) {
        callback.success();
      } else {
        callback.fail(4000, "app id is blank");
      }
    });
  }

  public static boolean isSdkReady() {
    return ready;
  }

  public static AdManager getAdManager() {
    return new AdManager();
  }
}
