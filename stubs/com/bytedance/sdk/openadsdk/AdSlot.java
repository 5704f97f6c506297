// Stand-in for the ad SDK's ad request: the slot id, ad count and accepted sizes count here.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
  final String codeId;
  final int adCount;
  final float expressWidthDp;
  final float expressHeightDp;
  final int imageWidthPx;
  final int imageHeightPx;

  private AdSlot(Builder b) {
    codeId = b.codeId;
    adCount = b.adCount;
    expressWidthDp = b.expressWidthDp;
    expressHeightDp = b.expressHeightDp;
    imageWidthPx = b.imageWidthPx;
    imageHeightPx = b.imageHeightPx;
  }

  public static final class Builder {
    private String codeId;
    private int adCount = 1;
    private float expressWidthDp;
    private float expressHeightDp;
    private int imageWidthPx;
    private int imageHeightPx;

    public Builder setCodeId(String codeId) {
      this.codeId = codeId;
      return this;
    }

    /**
     * This and setOrientation ignore their argument in this stub, unlike the SDK's builder, which
     * keeps both in the request.
     */
    public Builder setSupportDeepLink(boolean supportDeepLink) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      return this;
    }

    public Builder setAdCount(int adCount) {
      this.adCount = adCount;
      return this;
    }

    public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
      expressWidthDp = widthDp;
      expressHeightDp = heightDp;
      return this;
    }

    public Builder setImageAcceptedSize(int widthPx, int heightPx) {
      imageWidthPx = widthPx;
      imageHeightPx = heightPx;
      return this;
    }

    public AdSlot build() {
      return new AdSlot(this);
    }
  }
}
