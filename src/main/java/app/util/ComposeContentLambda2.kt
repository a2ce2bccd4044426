/*
 * Draws a Material 3 DatePicker over the held state, titled with the due date picker content, and
 * skips that drawing when the composer allows it.
 */
package app.util

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import app.compose.util.content
import app.pregnancy2.DueDatePickerContent

/**
 * A dialog's body in compiled form. Kind 22: the due date picker over [state], under the picker's
 * title.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeContentLambda2(private val kind: Int, private val state: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // The body is skipped only when the flags masked by 0x51 equal 16 and the composer is
        // skipping.
        if (((p3 as Number).toInt() and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // The cast throws unless state is a DatePickerState.
        composer.content { DatePicker(state as DatePickerState, title = { DueDatePickerContent.DatePickerInstance.renderContent() }) }
        return Unit
    }
}
