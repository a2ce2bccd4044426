package app.notifications

import android.content.Context
import androidx.core.app.NotificationCompat
import app.notify.NotificationType.PillsRefill
import app.pills.PillPlan
import java.time.LocalDateTime
import java.time.LocalTime

class PillsRefillNotification(
    appContext: Context,
    override val dradario: PillPlan,
    enabled: Boolean,
) : DradarioNotification(appContext) {
    override val type = PillsRefill
    override val time: LocalTime = LocalTime.of(8, 30)
    /**
     * Needs both the caller's flag and the plan's refill setting.
     */
    override val isRepeating = enabled && dradario.refillReminderEnabled
    override val text: String? = dradario.refillReminderText
    override val showTime: LocalTime = dradario.refillReminderTime
    /**
     * Refill reminders carry no log-pill button.
     */
    override fun createLogAction(): NotificationCompat.Action? = null

    /**
     * The refill day is (cycleLength - refillReminderDays) % cycleLength + 1. With 28 and 7 that
     * is day 22; with 7 days set to 0 it is day 1, which the start-date check skips on the plan's
     * first day.
     */
    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        // Schedule the next notification if:
        // 1. it's not too early;
        // 2. the pill refill reminder is enabled;
        // 3. it's not the first day of the pill plan;
        // 4. today is the refill day of the cycle
        return super.shouldSchedule(time) &&
                time.toLocalDate() != dradario.startDate &&
                with(dradario.pillType.cycleLength) {
                    (this - dradario.refillReminderDays) % this + 1
                } == cycleDay
    }
}
