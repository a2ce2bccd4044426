package app.pills

import app.model2.DradarioType
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Parcelize writes only constructor properties, so dradarioType is rebuilt rather than
 * stored.
 */
@Parcelize
data class PillPlan(

        /**
         * Day when pills are taken for the first time.
         */
        override val startDate: LocalDate,

        /**
         * Last day when pills were taken. Null makes the plan ongoing.
         */
        override val endDate: LocalDate?,

        override val createdAt: LocalDateTime,
        override val updatedAt: LocalDateTime,

        val pillType: PillType,


        val reminderEnabled: Boolean,
        val reminderTime: LocalTime,
        val takePillText: String?,
        val takePlaceboText: String?,
        val repeatUntilIntakeEnabled: Boolean,

        val refillReminderEnabled: Boolean,
        val refillReminderTime: LocalTime,
        val refillReminderText: String?,
        val refillReminderDays: Int
) : Dradario() {

    override val dradarioType: DradarioType = DradarioType.Pill
    /**
     * Follows the pill type. P91 gives 84 + 7 + 0 = 91.
     */
    override val cycleLength: Int
        get() = pillType.cycleLength
}
