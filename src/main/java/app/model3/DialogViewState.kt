/*
 * Holds an untyped, nullable payload alongside a flag saying whether to show it.
 */
package app.model3

data class DialogViewState(val data: Any?, val shouldShow: Boolean)
