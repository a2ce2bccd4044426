/*
 * Symptoms event holding the edited BBT text field; toString reports it as BbtTrackerInputChange.
 */
package app.bbt

import androidx.compose.ui.text.input.TextFieldValue

// BBT Input Change Event
data class BbtInputChange(val input: TextFieldValue) : SymptomsEvent {
    override fun toString(): String = "BbtTrackerInputChange(input=$input)"
}
