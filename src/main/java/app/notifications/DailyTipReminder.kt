/*
 * Runs a daily tip reminder at a chosen time of day, using todayEvents and scheduleWithJitter from
 * ScheduledNotification. shouldSchedule decides whether it fires, and onAlarmDue books the next
 * run. The advice text is only held here, and a disabled reminder never repeats.
 */
package app.notifications

import android.content.Context
import app.notify.NotificationType2 as NotificationType
import androidx.compose.ui.text.AnnotatedString
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Daily tip reminder — [NotificationType.DailyTip]. */
class DailyTipReminder(
    appContext: Context,
    private val enabled: Boolean,
    override val showTime: LocalTime,
    override val isDefaultTime: Boolean,
    val advice: AnnotatedString,
) : ScheduledNotification(appContext) {

    override val notificationType = NotificationType.DailyTip

    override val isRepeating: Boolean = enabled
    override val text: String? = null

    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        if (!enabled) return false
        val dueTime = LocalDateTime.now()
        // True only when enabled, todayEvents is empty and the requested time is now or earlier,
        // so a time one hour ahead returns false.
        return todayEvents.isEmpty() && !dueTime.isBefore(time)
    }

    override fun onAlarmDue() {
        var next = LocalDate.now().atStartOfDay()
            .plusSeconds(showTime.toSecondOfDay().toLong())
        // An already passed slot moves a full day ahead, so the next run is always at showTime,
        // today or tomorrow.
        if (next.isBefore(LocalDateTime.now())) next = next.plusDays(1)
        scheduleWithJitter(next)
    }
}
