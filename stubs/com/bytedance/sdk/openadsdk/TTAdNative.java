// Stand-in for the ad SDK's loader (no network): a non-blank slot answers on the main looper with
// ads of the accepted size, a blank slot with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public interface TTAdNative {
  int ERROR_BLANK_SLOT = 40004;

  interface NativeExpressAdListener {
    void onError(int code, String message);

    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  interface CSJSplashAdListener {
    void onSplashLoadSuccess(CSJSplashAd ad);

    void onSplashLoadFail(CSJAdError error);

    void onSplashRenderSuccess(CSJSplashAd ad);

    void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
  }

  void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

  void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

  void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout);

  final class StandIn implements TTAdNative {
    private final Context context;

    StandIn(Context context) {
      this.context = context;
    }

    private static boolean blank(AdSlot slot) {
      return slot.codeId == null || slot.codeId.trim().isEmpty();
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
      loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
      TTAdSdk.MAIN.post(() -> {
        if (blank(adSlot)) {
          listener.onError(ERROR_BLANK_SLOT, "slot id is blank");
          return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.adCount; i++) {
          ads.add(new TTNativeExpressAd(context, adSlot.expressWidthDp, adSlot.expressHeightDp));
        }
        listener.onNativeExpressAdLoad(ads);
      });
    }

    /**
     * The timeout is ignored here, and load and render succeed together, unlike the SDK, which
     * fetches over the network and reports a failure once the timeout passes.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
      TTAdSdk.MAIN.post(() -> {
        if (blank(adSlot)) {
          listener.onSplashLoadFail(new CSJAdError(ERROR_BLANK_SLOT, "slot id is blank"));
          return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, adSlot.codeId, adSlot.imageWidthPx, adSlot.imageHeightPx);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
      });
    }
  }
}
