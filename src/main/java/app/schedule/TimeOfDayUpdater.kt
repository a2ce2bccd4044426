package app.schedule

import app.pills.PillPlan
import java.time.LocalTime

class TimeOfDayUpdater(
    private val time: LocalTime,
    private val variant: Int
) : (PillPlan) -> PillPlan {

    /**
     * Returns a changed copy with only one time of day replaced; the given plan is not modified.
     */
    override fun invoke(plan: PillPlan): PillPlan {
        // Variant 0 replaces the intake reminder's time, any other variant the refill reminder's
        return when (variant) {
            0 -> plan.copy(
                reminderTime = time
            )
            else -> plan.copy(
                refillReminderTime = time
            )
        }
    }
}
