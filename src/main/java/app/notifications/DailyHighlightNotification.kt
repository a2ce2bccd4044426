/*
 * Schedules DailyHighlight notifications. onAlarmDue sends the next occurrence of showTime, today
 * or tomorrow, to scheduleWithJitter. shouldSchedule admits a time only when enabled and logged
 * are both set, todayEvents is empty and that time has come. isRepeating copies enabled;
 * isDefaultTime reports highlighted.
 */
package app.notifications

import android.content.Context
import app.notify.NotificationType2.DailyHighlight
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class DailyHighlightNotification(
    appContext: Context,
    private val enabled: Boolean,
    override val showTime: LocalTime,
    private val highlighted: Boolean,
    private val logged: Boolean,
) : ScheduledNotification(appContext) {
    override val notificationType = DailyHighlight
    override val isRepeating: Boolean = enabled
    override val text: String? = null

    override val isDefaultTime: Boolean
        get() = highlighted

    override fun onAlarmDue() {
        val now = LocalDateTime.now()
        val today = LocalDate.now()
        val alarmTimeToday = LocalDateTime.of(today, LocalTime.MIDNIGHT)
            .plusSeconds(showTime.toSecondOfDay().toLong())
        scheduleWithJitter(
            when {
                // If today's showTime has already passed, it rolls to tomorrow: showTime 09:00 at
                // 10:15 gives tomorrow 09:00, while at 08:00 it gives today 09:00.
                alarmTimeToday.isBefore(now) -> {
                    LocalDateTime.of(today.plusDays(1L), LocalTime.MIDNIGHT)
                        .plusSeconds(showTime.toSecondOfDay().toLong())
                }

                else -> alarmTimeToday
            }
        )
    }

    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        return if (enabled && logged) {
            val now = LocalDateTime.now()
            val outdatedEvents = todayEvents
            outdatedEvents.isEmpty() && !now.isBefore(time)
        } else {
            false
        }
    }
}
