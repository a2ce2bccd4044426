/*
 * Holds optional first-log inputs; every field is nullable, so any may be absent.
 */
package app.firstlog

import app.model2.PregnancyGoal
import java.time.LocalDate

data class FirstLogParams(
    val initialPeriodDays: List<LocalDate>?,
    val obPeriodLength: Int?,
    val obCycleLength: Int?,
    val screenIndex: Int?,
    val userGoal: PregnancyGoal?,
)
