// Stand-in for the ad SDK's express (banner and feed) ad: its view is a plain solid View of the
// accepted size. Attaching the view calls onAdShow, clicking it onAdClicked, render()
// onRenderSuccess.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
  public interface ExpressAdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
  }

  /** The interaction type the stand-in reports. */
  public static final int INTERACTION_TYPE_BROWSER = 2;

  private final View view;
  private final float widthDp;
  private final float heightDp;
  private ExpressAdInteractionListener listener;

  TTNativeExpressAd(Context context, float widthDp, float heightDp) {
    this.widthDp = widthDp;
    this.heightDp = heightDp;
    float density = context.getResources().getDisplayMetrics().density;
    view = new View(context);
    view.setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
    view.setMinimumWidth(Math.round(widthDp * density));
    view.setMinimumHeight(Math.round(heightDp * density));
    view.setOnClickListener(v -> {
      if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
    });
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        if (listener != null) listener.onAdShow(v, INTERACTION_TYPE_BROWSER);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {}
    });
  }

  public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    this.listener = listener;
  }

  public View getExpressAdView() {
    return view;
  }

  /**
   * This stub calls onRenderSuccess synchronously inside render(), whereas the SDK renders
   * asynchronously and reports the result later.
   */
  public void render() {
    if (listener != null) listener.onRenderSuccess(view, widthDp, heightDp);
  }

  public void destroy() {
    listener = null;
  }
}
