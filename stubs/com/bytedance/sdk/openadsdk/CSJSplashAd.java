// Stand-in for the ad SDK's splash ad: its view is a plain solid FrameLayout of the accepted size
// with a "Skip" control. Showing it in a container calls onSplashAdShow, clicking it
// onSplashAdClick, clicking Skip onSplashAdClose. No bidding: the eCPM it reports is 0.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {
  public interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);

    void onSplashAdClick(CSJSplashAd ad);

    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }

  /** The eCPM of the shown ad. */
  public static final class EcpmInfo {
    private final String slotId;

    EcpmInfo(String slotId) {
      this.slotId = slotId;
    }

    public String getEcpm() {
      return "0";
    }

    public String getSlotId() {
      return slotId;
    }

    public String getSdkName() {
      // This stub always reports a fixed name, whereas the SDK reports the ad network that filled
      // the slot.
      return "stand-in";
    }
  }

  public final class MediationManager {
    /** Null until the ad has shown. */
    public EcpmInfo getShowEcpm() {
      return shown ? new EcpmInfo(slotId) : null;
    }
  }

  public static final int CLOSE_TYPE_CLICK_SKIP = 1;

  private final String slotId;
  private final FrameLayout view;
  private final MediationManager mediationManager = new MediationManager();
  private SplashAdListener listener;
  private boolean shown;

  CSJSplashAd(Context context, String slotId, int widthPx, int heightPx) {
    this.slotId = slotId;
    view = new FrameLayout(context);
    view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
    view.setMinimumWidth(widthPx);
    view.setMinimumHeight(heightPx);
    view.setOnClickListener(v -> {
      if (listener != null) listener.onSplashAdClick(this);
    });
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        shown = true;
        if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {}
    });
    TextView skip = new TextView(context);
    skip.setText("Skip");
    skip.setTextColor(Color.WHITE);
    skip.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
    skip.setOnClickListener(v -> {
      if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_CLICK_SKIP);
    });
    view.addView(skip, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
  }

  public void setSplashAdListener(SplashAdListener listener) {
    this.listener = listener;
  }

  public void showSplashView(ViewGroup container) {
    container.addView(view, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public View getSplashView() {
    return view;
  }

  public MediationManager getMediationManager() {
    return mediationManager;
  }
}
