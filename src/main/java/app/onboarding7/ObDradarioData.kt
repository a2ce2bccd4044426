/*
 * Immutable Parcelable value holding a reminder time, a refill-reminder day count, pill-type
 * details, an intake start weekday and a week; nullable fields may stay unset.
 */
package app.onboarding7

import android.os.Parcelable
import app.pills.PillType
import kotlinx.parcelize.Parcelize
import java.time.DayOfWeek
import java.time.LocalTime

@Parcelize
data class ObDradarioData(
    val isFirstTime: Boolean?,
    val reminderTime: LocalTime,
    val refillReminderDays: Int,
    val pillType: PillType?,
    val pillType91Pack: Int?,
    val intakeStartDayOfWeek: DayOfWeek,
    val currentWeekWithingPack: Int?,
) : Parcelable {
}
