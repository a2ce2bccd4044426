/*
 * Stores each selected duration. It clears the don't-remember flag when the pick differs from 29
 * (if v is 0) or from 5 (for any other v).
 */
package app.ui.duration

import androidx.compose.runtime.MutableState

class DurationSelectHandler(private val durationState: MutableState<Int>, private val dontRememberState: MutableState<Boolean>, private val v: Int) : (Int) -> Unit {

    override fun invoke(num: Int) {
        onValueChanged(num)
    }

    fun onValueChanged(i: Int) {
        durationState.value = i
        // Any duration other than the variant's default clears the "don't remember" flag
        if (v != 0) {
            // For example, with v equal to 1 and the flag set, choosing 5 keeps the flag and
            // choosing 6 clears it; the duration is stored first either way.
            if (dontRememberState.value && i != 5) {
                dontRememberState.value = false
            }
        } else if (dontRememberState.value && i != 29) {
            dontRememberState.value = false
        }
    }
}
