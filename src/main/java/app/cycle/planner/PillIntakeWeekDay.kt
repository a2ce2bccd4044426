/*
 * One grid cell: a weekday with its progress state, whether it can be selected, and whether it is
 * a placebo day.
 */
package app.cycle.planner

import java.time.DayOfWeek

data class PillIntakeWeekDay(
    val dayOfWeek: DayOfWeek,
    val state: LessonProgress,
    val selectable: Boolean,
    val isPlacebo: Boolean
)
