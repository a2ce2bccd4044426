/*
 * Schedules DailyLog notifications by the same rules as DailyHighlightNotification. onAlarmDue
 * passes the next occurrence of showTime to scheduleWithJitter, and shouldSchedule requires
 * enabled, logged, an empty todayEvents and the time having come. The constructor takes logged
 * before highlighted, the reverse of DailyHighlightNotification.
 */
package app.notifications

import android.content.Context
import app.notify.NotificationType2.DailyLog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class DailyLogNotification(
    appContext: Context,
    private val enabled: Boolean,
    override val showTime: LocalTime,
    private val logged: Boolean,
    private val highlighted: Boolean,
) : ScheduledNotification(appContext) {
    override val notificationType = DailyLog
    override val isRepeating: Boolean = enabled
    override val text: String? = null

    override val isDefaultTime: Boolean
        get() = highlighted

    override fun onAlarmDue() {
        val now = LocalDateTime.now()
        val today = LocalDate.now()
        // Adding the seconds of day to midnight drops any sub-second part of showTime.
        val alarmTimeToday = LocalDateTime.of(today, LocalTime.MIDNIGHT)
            .plusSeconds(showTime.toSecondOfDay().toLong())
        scheduleWithJitter(
            when {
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
            // A time still in the future, or any entry in todayEvents, blocks scheduling.
            outdatedEvents.isEmpty() && !now.isBefore(time)
        } else {
            false
        }
    }
}
