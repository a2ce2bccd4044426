/*
 * Builds a default pill plan for the Pill type. The date and both timestamps come from one current
 * moment, and the plan uses pill type P21_7, times of 20:00 and 8:30, fixed flags and a final
 * count of 3. Any other type throws.
 */
package app.user

import app.model2.DradarioType
import app.pills.PillPlan
import app.pills.PillType
import java.time.LocalDateTime
import java.time.LocalTime

class ReminderDefaultsFactory : FlowProcessor<DradarioType, PillPlan>() {

    override fun run(params: DradarioType): PillPlan {
        return when (params) {
            DradarioType.Pill -> {
                // One now value feeds the date and both timestamps, so they always match, even
                // when run near midnight.
                val now = LocalDateTime.now()
                PillPlan(
                    now.toLocalDate(),
                    null,
                    now,
                    now,
                    PillType.P21_7,
                    true,
                    LocalTime.of(20, 0),
                    null,
                    null,
                    true,
                    true,
                    LocalTime.of(8, 30),
                    null,
                    3,
                )
            }
            else -> {
                // Only Pill has defaults; every other DradarioType throws
                // UnsupportedOperationException to the caller of run.
                throw UnsupportedOperationException()
            }
        }
    }
}
