package app.actions

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.pregnancy2.DueDateSelection

/** A dialog's confirm click. Kind 7: hands the due date picker's chosen day to [onConfirm]. */
@OptIn(ExperimentalMaterial3Api::class)
class ConfirmAction(private val kind: Int, private val state: DatePickerState, private val onConfirm: Function1<*, *>) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (onConfirm as (Any?) -> Any?)(DueDateSelection(state.selectedDateMillis))
    }
}
