/*
 * Turns a navigation result from another screen into an action on the view model. The index fixed
 * at construction decides the cast: 0 gives a pill type, 1 a type selection, 2 reminder text with
 * its key, and any other index an intake date. Results that are not a Value do nothing.
 */
package app.schedule

import app.model2.DradarioType
import com.ramcosta.composedestinations.result.NavResult as LifecycleCallbacks
import com.ramcosta.composedestinations.result.NavResult.Value as Success
import app.pills.PillType
import java.time.LocalDate
import notification.reminder.ReminderTextScreenResult

class ResultActionHandler(private val owner: DradarioSettingsViewModel, private val index: Int) : (LifecycleCallbacks<*>) -> Unit {

    override fun invoke(result: LifecycleCallbacks<*>) {
        when (index) {
            // A value whose type does not match the index makes the cast throw ClassCastException.
            0 -> if (result is Success<*>) {
                owner.onAction(UpdatePillType(result.value as PillType))
            }
            1 -> if (result is Success<*>) {
                owner.onAction(DradarioTypeSelected(result.value as DradarioType))
            }
            2 -> if (result is Success<*>) {
                val result = result.value as ReminderTextScreenResult
                owner.onAction(UpdateReminderText(result.text, result.key))
            }
            else -> if (result is Success<*>) {
                owner.onAction(UpdateIntakeDate(date = result.value as LocalDate))
            }
        }
    }
}
