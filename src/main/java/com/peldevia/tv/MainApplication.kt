package com.peldevia.tv

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactNativeHost

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost = 
          ReactNativeHostWrapper(this, object : DefaultReactNativeHost(this) {
              override val packages: List<ReactPackage>
                get() {
                  // Recomputed on each read of packages; the three local packages go after those
                  // that PackageList returns.
                  val list = PackageList(this).packages
                  
                  // 添加 Picture-in-Picture Native Module
                  list.add(PictureInPicturePackage())
                  
                  // 添加 DLNA Cast Native Module
                  list.add(DlnaCastPackage())
                  
                  // 添加 Downloader Native Module
                  list.add(DownloadServicePackage())
                  return list
                }
              override val jsMainModuleName: String = ".expo/.virtual-metro-entry"

              override val isNewArchEnabled: Boolean = true
              override val useDeveloperSupport: Boolean = false
  })

  override val reactHost: ReactHost
    get() = ReactNativeHostWrapper.createReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // Unknown release level names fall back to STABLE.
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          // "stable".uppercase() is "STABLE"; valueOf throws IllegalArgumentException for any name
          // without a matching constant.
          ReleaseLevel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }
    loadReactNative(this)
    // Lifecycle dispatch runs last, after the release level and loadReactNative(this) are set up.
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Forwarded after the platform handling so lifecycle listeners receive the same change.
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
