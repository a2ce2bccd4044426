package app.notifications

import android.content.Context
import app.notify.NotificationType.TakePill
import app.pills.PillPlan
import java.time.LocalDateTime
import java.time.LocalTime

class TakePillNotification(
    appContext: Context,
    override val dradario: PillPlan
) : DradarioNotification(appContext) {
    override val type = TakePill
    override val showTime: LocalTime = dradario.reminderTime
    /**
     * Default time that isDefaultTime compares against.
     */
    override val time: LocalTime = LocalTime.of(20, 0)
    override val isRepeating = dradario.reminderEnabled
    override val text: String? = dradario.takePillText

    /**
     * The cycleDay limit means that with 21 active pills, reminders come only on cycle days 1 to
     * 21.
     */
    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        // Schedule the next notification if:
        // 1. it's not too early;
        // 2. the "take pill" reminder is enabled;
        // 3. no notification of this type has been shown yet;
        // 4. we are not in the pill-free period
        return super.shouldSchedule(time) && cycleDay <= dradario.pillType.pillsPeriod
    }
}
