/*
 * Period-end reminder: shouldSchedule requires both flags, no events today and a reached time, and
 * every due alarm schedules the following showTime through scheduleWithJitter.
 */
package app.notifications

import android.content.Context
import app.notify.NotificationType2 as NotificationType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class PeriodEndNotification(
    appContext: Context,
    private val isEnabled: Boolean,
    override val showTime: LocalTime,
    override val text: String?,
    private val isRelevant: Boolean,
    override val isDefaultTime: Boolean,
) : ScheduledNotification(appContext) {
    override val notificationType = NotificationType.PeriodEnd

    /**
     * All four conditions must hold together; now equal to time already qualifies.
     */
    override suspend fun shouldSchedule(time: LocalDateTime) =
        isEnabled && isRelevant && todayEvents.isEmpty() && LocalDateTime.now() >= time

    override fun onAlarmDue() {
        // showTime is applied as seconds after midnight, so 07:30 adds 27,000 s to today's start.
        var nextReminderTime = LocalDate.now().atStartOfDay().plusSeconds(showTime.toSecondOfDay().toLong())
        // Strictly earlier only: a slot equal to now stays today, a passed one moves a day ahead.
        if (nextReminderTime < LocalDateTime.now()) {
            nextReminderTime = nextReminderTime.plusDays(1)
        }

        nextReminderTime.let { scheduleWithJitter(it) }
    }

    override val isRepeating: Boolean
        get() = throw NullPointerException()
}
