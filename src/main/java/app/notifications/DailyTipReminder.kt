package app.notifications

import android.content.Context
import app.notify.NotificationType2 as NotificationType
import text.AnnotatedText
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Daily tip reminder — [NotificationType.DailyTip]. */
class DailyTipReminder(
    appContext: Context,
    private val enabled: Boolean,
    override val showTime: LocalTime,
    override val isDismissible: Boolean,
    private val advice: AnnotatedText,
) : ScheduledNotification(appContext) {

    override val category: NotificationType = NotificationType.DailyTip
    override val subtitle: String = ""

    override val isSilent: Boolean
        get() = throw NullPointerException()

    override suspend fun isDue(now: LocalDateTime): Boolean {
        if (!enabled) return false
        val dueTime = LocalDateTime.now()
        return pending().isEmpty() && !dueTime.isBefore(now)
    }

    override fun getKey(): Int = category.key

    override suspend fun scheduleNext() {
        var next = LocalDate.now().atStartOfDay()
            .plusSeconds(showTime.toSecondOfDay().toLong())
        if (next.isBefore(LocalDateTime.now())) next = next.plusDays(1)
        scheduleAt(next)
    }

    override fun getActionUrl(): String? = null
}
