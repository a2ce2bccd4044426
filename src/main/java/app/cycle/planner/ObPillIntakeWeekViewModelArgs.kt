/*
 * Constructor inputs for PillIntakeWeekViewModel; pillType91Pack is ignored unless pillType is
 * P91.
 */
package app.cycle.planner

import app.pills.PillType
import java.time.DayOfWeek

data class ObPillIntakeWeekViewModelArgs(
    val initialValue: Int?,
    val intakeStartDayOfWeek: DayOfWeek,
    val pillType: PillType,
    val pillType91Pack: Int?
)
