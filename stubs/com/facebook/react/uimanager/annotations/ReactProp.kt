// Stand-in for React Native's ReactProp: marks a view manager's setter for the JS prop `name`.
package com.facebook.react.uimanager.annotations

@Target(AnnotationTarget.FUNCTION)
annotation class ReactProp(
    val name: String,
    val defaultInt: Int = 0,
    val defaultBoolean: Boolean = false,
    val customType: String = ""
)
