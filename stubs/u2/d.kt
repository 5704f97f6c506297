// Stand-in for React Native's release level enum, under the short name the app calls.
package u2

enum class d {
  STABLE
}
