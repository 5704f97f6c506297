// Stand-in for the ad SDK's configuration: only the app id counts here.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
  final String appId;

  private TTAdConfig(String appId) {
    this.appId = appId;
  }

  public static final class Builder {
    private String appId;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    /**
     * These four setters ignore their argument here, unlike the SDK's builder.
     */
    public Builder useMediation(boolean useMediation) {
      return this;
    }

    public Builder debug(boolean debug) {
      return this;
    }

    public Builder allowShowNotify(boolean allowShowNotify) {
      return this;
    }

    public Builder supportMultiProcess(boolean supportMultiProcess) {
      return this;
    }

    public TTAdConfig build() {
      return new TTAdConfig(appId);
    }
  }
}
