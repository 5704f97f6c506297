package com.facebook.react;

import com.peldevia.ads.GroMorePackage;
import com.peldevia.updater.ReactNativeUpdaterPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's library packages, as autolinking lists them.
 */
public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  /**
   * A new list on each call, so the caller may add its own packages.
   */
  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
        new ReactNativeUpdaterPackage(),
        new GroMorePackage()));
  }
}
