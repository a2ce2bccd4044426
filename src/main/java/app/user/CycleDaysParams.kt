/*
 * Holds the calendar cycle day models, symptom logs per date (the map may be null) and the
 * edit-state flag.
 */
package app.user

import app.calendar3.CycleDayUiModel
import java.time.LocalDate
import quiz.SymptomLog

data class CycleDaysParams(
    val cycleDays: List<CycleDayUiModel>,
    val loggedSymptomsMap: Map<LocalDate, List<SymptomLog>>?,
    val isInEditState: Boolean
) {
    /**
     * Prints the label Params instead of the class name.
     */
    override fun toString(): String {
        return "Params(cycleDays=$cycleDays, " +
            "loggedSymptomsMap=$loggedSymptomsMap, " +
            "isInEditState=$isInEditState)"
    }
}
