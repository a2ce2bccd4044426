/*
 * Holds one viewing's user goal, cycle phase key, cycle day and number, and its date.
 */
package app.data.model

import java.time.LocalDate

class HighlightViewParams(
    val userGoal: String,
    val cyclePhaseKey: String,
    val cycleDay: Int,
    val cycleNumber: Int,
    val viewedAt: LocalDate,
)
