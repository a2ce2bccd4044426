package app.common

import app.pregnancy2.GestationalAgeSelection

/** A picker's chosen values. Kind 13: the gestational age's week and day, handed to [onEvent]. */
class SelectionLambda(private val kind: Int, private val onEvent: (Any?) -> Unit) : (Int, Int) -> Unit {
    override fun invoke(week: Int, day: Int) {
        onEvent(GestationalAgeSelection(week, day))
    }
}
