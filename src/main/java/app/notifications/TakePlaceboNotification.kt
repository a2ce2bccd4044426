package app.notifications

import android.content.Context
import app.notify.NotificationType.TakePlacebo
import app.pills.PillPlan
import java.time.LocalDateTime
import java.time.LocalTime

class TakePlaceboNotification(
    appContext: Context,
    override val dradario: PillPlan
) : DradarioNotification(appContext) {
    override val type = TakePlacebo
    override val showTime: LocalTime = dradario.reminderTime
    override val time: LocalTime = LocalTime.of(20, 0)
    /**
     * Plans without a placebo period never repeat this reminder.
     */
    override val isRepeating = dradario.reminderEnabled && dradario.pillType.hasPlaceboPeriod
    override val text: String? = dradario.takePlaceboText

    /**
     * With 21 active pills in a 28-day cycle, this allows cycle days 22 to 28.
     */
    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        // Schedule the next notification if:
        // 1. it's not too early;
        // 2. the "take placebo" reminder is enabled;
        // 3. no notification of this type has been shown yet;
        // 4. we are past the active pills period
        return super.shouldSchedule(time) &&
                cycleDay > dradario.pillType.pillsPeriod
    }
}
