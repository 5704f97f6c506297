package com.facebook.react;

import com.peldevia.ads.GroMorePackage;
import com.peldevia.updater.ReactNativeUpdaterPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's library packages, as autolinking lists them (PackageList).
 */
public class k_2 {
  private final P_2 reactNativeHost;

  public k_2(P_2 reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  /**
   * A new list on each call, so the caller may add its own packages.
   */
  public ArrayList<ReactPackage> b() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
        new ReactNativeUpdaterPackage(),
        new GroMorePackage()));
  }
}
