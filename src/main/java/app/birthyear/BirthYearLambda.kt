/*
 * A zero-argument function object whose result depends on kind. Kind 0 builds a
 * NumberPickerViewState from the chosen year, using initialYear from BirthYearViewState when
 * yearsState holds null. Any other kind reports whether the text field holds new, non-empty input.
 * The two state values are cast differently for each kind, so pairing the wrong states with a kind
 * throws ClassCastException.
 */
package app.birthyear

import androidx.compose.runtime.MutableState as n0_2
import androidx.compose.runtime.State as t1_2
import androidx.compose.ui.text.input.TextFieldValue as H_2
import app.picker.NumberPickerViewState

class BirthYearLambda(
    private val yearsState: n0_2<*>,
    private val conflictState: t1_2<*>,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                NumberPickerViewState(
                    yearsState.value as Int? ?: (conflictState.value as BirthYearViewState).initialYear,
                    (conflictState.value as BirthYearViewState).years
                )
            }

            else -> {
                invoke2()
            }
        }
    }

    // True when the entered text is not empty and differs from the current value
    private fun invoke2(): Boolean {
        val text = (yearsState.value as H_2).text
        return text.isNotEmpty() && text != conflictState.value as String?
    }
}
