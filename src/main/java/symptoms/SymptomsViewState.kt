/*
 * Holds the symptoms data for one date: the optional cycle day and user task, a list of symptoms,
 * a map of symptom signs and a loading flag. Equality checks all six fields, and the list and map
 * are compared by contents under the List and Map contracts.
 */
package symptoms

import app.cycle.model.CycleDay
import app.cycle.model.UserTask
import java.time.LocalDate

public class SymptomsViewState(
    public val date: LocalDate,
    public val cycleDay: CycleDay?,
    public val userTask: UserTask?,
    public val symptoms: List<*>,
    public val symptomsSigns: Map<*, *>,
    public val isLoading: Boolean,
) {

    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SymptomsViewState -> false
            date != other.date -> false
            cycleDay != other.cycleDay -> false
            userTask != other.userTask -> false
            symptoms != other.symptoms -> false
            symptomsSigns != other.symptomsSigns -> false
            isLoading != other.isLoading -> false
            else -> true
        }
    }

    public override fun hashCode(): Int {
        var result = date.hashCode()
        // cycleDay and userTask are nullable and contribute 0 when absent, so a state with neither
        // still hashes consistently with equals.
        result = 31 * result + (cycleDay?.hashCode() ?: 0)
        result = 31 * result + (userTask?.hashCode() ?: 0)
        result = 31 * result + symptoms.hashCode()
        result = 31 * result + symptomsSigns.hashCode()
        result = 31 * result + isLoading.hashCode()
        return result
    }

    public override fun toString(): String = "$NAME(date=$date, cycleDay=$cycleDay, userTask=$userTask, symptoms=$symptoms, " +
        "symptomsSigns=$symptomsSigns, isLoading=$isLoading)"

    private companion object {
        private const val NAME = "SymptomsViewState"
    }
}
