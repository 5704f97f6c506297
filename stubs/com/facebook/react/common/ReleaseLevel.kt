// Stand-in for React Native's release level enum.
package com.facebook.react.common

enum class ReleaseLevel {
  STABLE
}
