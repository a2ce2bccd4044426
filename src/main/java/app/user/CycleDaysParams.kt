package app.user

import app.cycle.model.CycleDay
import java.time.LocalDate
import quiz.Symptom

data class CycleDaysParams(
    val cycleDays: List<CycleDay>,
    val loggedSymptomsMap: Map<LocalDate, List<Symptom>>?,
    val isInEditState: Boolean
) {
    /**
     * Labels the output Params rather than the class name, like DayCycleParams.
     */
    override fun toString(): String {
        return "Params(cycleDays=$cycleDays, " +
            "loggedSymptomsMap=$loggedSymptomsMap, " +
            "isInEditState=$isInEditState)"
    }
}
