/*
 * Builds the evening reminder that a pill plan's pill-free break starts. The plan's reminder flag
 * and its pill type's break-period flag together decide isRepeating. shouldSchedule adds a
 * cycle-day check to the parent's check. The title and text2 getters pick string resources by pill
 * type, so each read goes through the context.
 */
package app.notifications

import android.content.Context
import app.pills.PillPlan
import app.pills.PillType
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDateTime
import java.time.LocalTime
import app.notify.NotificationType

class PillFreeNotification(appContext: Context, dradario: PillPlan) :
    DradarioNotification(appContext) {

    override val dradario: PillPlan = dradario
    override val type = NotificationType.PillFreePeriod
    override val time = LocalTime.of(20, 0)
    override val isRepeating = dradario.reminderEnabled && this.dradario.pillType.hasBreakPeriod
    override val showTime: LocalTime = dradario.reminderTime
    override val text: String? = null

    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        // Matches only the first day after the active pills: if pillsPeriod is 21, this holds only
        // on cycle day 22.
        return super.shouldSchedule(time) && cycleDay == dradario.pillType.pillsPeriod + 1
    }

    override val text2: String
        get() {
            val textId = when (dradario.pillType) {
                PillType.P21 -> R.string.notification_pill_free_week_start_text
                PillType.P24 -> R.string.notification_pill_free_4_days_start_text
                else -> null
            }
            // A pill type with no mapped resource yields an empty string instead of calling
            // getString.
            return textId?.let { context.getString(it) } ?: ""
        }

    override val title: String
        get() {
            val textId = when (dradario.pillType) {
                PillType.P21 -> R.string.notification_pill_free_week_start_title
                PillType.P24 -> R.string.notification_pill_free_period_start_title
                else -> null
            }
            // Same fallback as text2: any type other than P21 or P24 gets an empty title.
            return textId?.let { context.getString(it) } ?: ""
        }

}
