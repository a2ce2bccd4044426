/*
 * Repeats the pill-intake reminder up to three times a day, 20 minutes apart, starting 20 minutes
 * after the plan's reminder time. The todayEvents count drives every step: onAlarmDue uses it to
 * pick the next slot or tomorrow, and shouldSchedule uses it to stop after three. The icons and
 * text switch variants once two reminders have been shown. lowPriority blocks scheduling and sends
 * alarms straight to the next day.
 */
package app.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.notify.NotificationType.RepeatUntilIntake
import app.pills.PillPlan
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class RepeatIntakeNotification(
    appContext: Context,
    override val dradario: PillPlan,
    enabled: Boolean,
    private val lowPriority: Boolean,
) : DradarioNotification(appContext) {
    override val type = RepeatUntilIntake
    /**
     * plusMinutes wraps past midnight: a reminder at 23:50 gives a show time of 00:10.
     */
    override val showTime: LocalTime = dradario.reminderTime.plusMinutes(20)
    override val time: LocalTime = LocalTime.of(20, 20)
    override val isRepeating = enabled && dradario.repeatUntilIntakeEnabled
    override val text: String? = null

    override suspend fun shouldSchedule(time: LocalDateTime): Boolean {
        if (!isRepeating || lowPriority) {
            return false
        }
        // Schedule the next notification if:
        // 1. it's not too early;
        // 2. the "repeat with time..." reminder is enabled;
        // 3. fewer than three "repeat with time..." notifications have been shown yet;
        // 4. we are not in the pill-free period
        val now = LocalDateTime.now()
        val today = now.toLocalDate()
        return when {
            // Times earlier than today's plain reminder time are refused.
            time.isBefore(LocalDateTime.of(today, dradario.reminderTime)) -> false
            todayEvents.size < 3 && !now.isBefore(time) ->
                cycleDay <= dradario.pillType.pillsPeriod + dradario.pillType.placeboPeriod

            else -> false
        }
    }

    override fun onAlarmDue() {
        val today = LocalDate.now()
        val alarmTimeToday = LocalDateTime.of(today, showTime)
        val outdatedEvents = todayEvents
        val numberOfShownEvents = outdatedEvents.size
        // Up to three reminders 20 minutes apart, otherwise the next day
        scheduleAlarm(
            if (!lowPriority && numberOfShownEvents < 3) {
                // Uses scheduleAlarm, not scheduleWithJitter. With a reminder at 08:00, counts 0,
                // 1 and 2 give 08:20, 08:40 and 09:00; a count of 3, or lowPriority, gives
                // tomorrow 08:20.
                alarmTimeToday.plusMinutes((20 * numberOfShownEvents).toLong())
            } else {
                LocalDateTime.of(LocalDate.now().plusDays(1L), showTime)
            }
        )
    }

    override val smallIcon: Bitmap
        get() {
            val numberOfShownEvents = todayEvents.size
            return BitmapFactory.decodeResource(
                context.resources,
                when {
                    numberOfShownEvents < 2 -> R.drawable.il_take_pill
                    else -> R.drawable.il_no_more_remindings
                }
            )
        }

    override val largeIcon: Bitmap
        get() {
            val numberOfShownEvents = todayEvents.size
            return BitmapFactory.decodeResource(
                context.resources,
                when {
                    numberOfShownEvents < 2 -> R.drawable.img_take_pill
                    else -> R.drawable.img_not_taking_pill_no_more_remindings
                }
            )
        }

    override val text2: String
        get() {
            val outdatedEvents = todayEvents.size
            return context.getString(
                if (outdatedEvents !in 0..1) {
                    R.string.take_pill_asap
                } else {
                    type.textResId
                }
            )
        }
}
