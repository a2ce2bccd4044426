/*
 * Holds four shared option callbacks for navigation. Two of them mark a pop-up-to builder as
 * inclusive. The other two make a navigation builder pop up to MainDestination, each using one of
 * the first two as its pop-up options.
 */
package app.cancellation.feedback

import androidx.navigation.PopUpToBuilder
import app.base.NavigationBuilder
import app.navigation3.MainDestination

// Kinds 0 and 2 configure popUpTo; kinds 1 and 3 configure navigate.
class NavOptionsConfig(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {
        when (kind) {
            // The cast throws ClassCastException for any other builder type, so each instance must
            // be given only its own kind of builder.
            0 -> (builder as PopUpToBuilder).inclusive = true
            1 -> (builder as NavigationBuilder).popUpTo(MainDestination, POP_UP_TO_START)
            2 -> (builder as PopUpToBuilder).inclusive = true
            else -> (builder as NavigationBuilder).popUpTo(MainDestination, NAVIGATE_TO_END)
        }
    }

    companion object {
        val POP_UP_TO_START = NavOptionsConfig(0)
        val NAVIGATE_TO_START = NavOptionsConfig(1)
        val NAVIGATE_TO_END = NavOptionsConfig(2)
        val NAVIGATE_TO_TOP = NavOptionsConfig(3)
    }
}
