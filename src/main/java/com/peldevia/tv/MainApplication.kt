package com.peldevia.tv

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.A_2
import com.facebook.react.P_2
import com.facebook.react.PackageList
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.ReactPackage
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.f
import com.facebook.react.x_2

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper

class MainApplication : Application(), x_2 {

  private val reactNativeHost: P_2 = 
          ReactNativeHostWrapper(this, object : f(this) {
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
              override val useDeveloperSupport: kotlin.Boolean = false
  })

  override fun a(): P_2 = reactNativeHost

  override fun b(): A_2 =
          ReactNativeHostWrapper.createReactHost(applicationContext, a())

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
