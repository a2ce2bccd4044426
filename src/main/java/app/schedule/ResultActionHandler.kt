package app.schedule

import app.lifecycle.LifecycleCallbacks
import app.lifecycle.Success
import app.pills.PillType
import java.time.LocalDate
import notification.reminder.ReminderTextScreenResult

class ResultActionHandler(private val owner: DradarioSettingsViewModel, private val index: Int) : (LifecycleCallbacks) -> Unit {

    /**
     * Any result other than Success is ignored in every branch.
     */
    override fun invoke(result: LifecycleCallbacks) {
        // index fixes the expected value type. A mismatched value throws ClassCastException at the
        // cast.
        when (index) {
            0 -> if (result is Success<*>) {
                owner.handleAction(UpdatePillType(result.value as PillType))
            }
            1 -> if (result is Success<*>) {
                owner.handleAction(UpdateDradarioType(result.value as DradarioType))
            }
            2 -> if (result is Success<*>) {
                val result = result.value as ReminderTextScreenResult
                owner.handleAction(UpdateReminderText(result.text, result.key))
            }
            else -> if (result is Success<*>) {
                owner.handleAction(UpdateIntakeDate(date = result.value as LocalDate))
            }
        }
    }
}
