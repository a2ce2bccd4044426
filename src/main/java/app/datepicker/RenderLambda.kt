/*
 * Holds untyped arguments and, by kind, casts them to the parameters of one of four composables
 * and renders it.
 */
package app.datepicker

import androidx.compose.runtime.Composable
import app.base.EventSink
import app.chat3.CommonUtils
import app.common.AnalyticsTracker
import app.cycle.model.DataAction
import notification.reminder.ReminderTextInput
import notification.reminder.ReminderTextViewState

class RenderLambda(private val subject: Any?, private val extra: Any?, private val callback: Any?, private val flags: Int, private val kind: Int) {

    @Composable
    fun render() {
        // Kind 0 calls AnalyticsTracker.SymptomInput, 1 ReminderTextInput, 2
        // CommonUtils.SupportScreen and any other value CommonUtils.ScreenWithViewModel. Arguments
        // of the wrong type throw ClassCastException.
        when (kind) {
            0 -> AnalyticsTracker.SymptomInput(subject as String,extra as ViewState,callback as (String) -> Unit)
            1 -> ReminderTextInput(subject as String,extra as ReminderTextViewState,callback as (String) -> Unit)
            2 -> CommonUtils.SupportScreen(subject as DataAction,extra as EventSink,callback as () -> Unit)
            else -> CommonUtils.ScreenWithViewModel(subject as DataAction,extra as () -> Unit,callback as () -> Unit)
        }
    }
}
