/*
 * A TextDefaults variant holding a resource id and an argument list that is empty by default.
 */
package app.model3

data class Res(val resId: Int, val args: List<Any> = emptyList()) : TextDefaults()
