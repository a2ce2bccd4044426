/*
 * Holds the main screen's parsed route arguments; toString labels them NavArgs, not
 * MainScreenArgs.
 */
package app.navigation3

import app.mainscreen.HomeTab

data class MainScreenArgs(
    val screenSource: String?,
    val showAnim: Boolean,
    val initialTab: HomeTab?,
) {
    override fun toString(): String =
        "NavArgs(screenSource=$screenSource, showAnim=$showAnim, initialTab=$initialTab)"
}
