/*
 * Stores a picked reminder time in the onboarding data, reports it to analytics as HH:mm, then
 * calls retry on the view model.
 */
package app.obdevex

import onboarding2.OnboardingViewModel as DradarioViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter

// Handles the pick of the reminder time
internal class ReminderTimeChangedHandler(private val receiver: DradarioViewModel) :
    Function1<LocalTime, Unit> {
    override operator fun invoke(time: LocalTime) {
        receiver.setDradarioData(receiver.dradarioData?.copy(reminderTime = time))

        // For example, 7:05 becomes "07:05", and seconds are dropped.
        val action = DateTimeFormatter.ofPattern("HH:mm").format(time)

        receiver.trackEvent("ob_intake_time_reminder__next__click", "action" to action)
        receiver.retry()
    }
}
