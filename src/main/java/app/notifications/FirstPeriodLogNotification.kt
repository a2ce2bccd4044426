/*
 * Nudges logging after the last period date until logged is true: shouldSchedule admits only days
 * 1, 8, 15 and so on from lastPeriodDate, and onAlarmDue stops re-arming once logged.
 */
package app.notifications

import android.content.Context
import app.notify.NotificationType2 as NotificationType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit

class FirstPeriodLogNotification(
    appContext: Context,
    override val showTime: LocalTime,
    override val text: String?,
    private val lastPeriodDate: LocalDateTime?,
    private val logged: Boolean,
    override val isDefaultTime: Boolean,
) : ScheduledNotification(appContext) {
    override val notificationType = NotificationType.FirstPeriodLog

    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        if (lastPeriodDate != null && !logged) {
            val now = LocalDateTime.now()
            // DAYS.between counts whole 24-hour spans: from day 1 at 20:00, day 9 at 10:00 gives 7
            // (7 % 7 = 0, skipped) and day 10 at 10:00 gives 8 (8 % 7 = 1, shown). A future
            // lastPeriodDate gives a negative count whose remainder is never 1.
            return ChronoUnit.DAYS.between(lastPeriodDate, now).toInt() % 7 == 1 &&
                todayEvents.isEmpty() && now >= time
        }
        return false
    }

    override fun onAlarmDue() {
        if (logged) return

        var nextReminderTime = LocalDate.now().atStartOfDay().plusSeconds(showTime.toSecondOfDay().toLong())
        // A slot already passed today rolls over to the same time tomorrow.
        if (nextReminderTime < LocalDateTime.now()) {
            nextReminderTime = nextReminderTime.plusDays(1)
        }

        nextReminderTime.let { scheduleWithJitter(it) }
    }

    override val isRepeating: Boolean
        get() = throw NullPointerException()
}
