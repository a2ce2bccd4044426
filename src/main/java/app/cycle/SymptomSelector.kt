/*
 * A function object whose behaviour depends on kind: 0 tests a log's symptom against groupThree
 * and negates the result, 1 and 2 return a symptom's id, and any other value tests membership in
 * groupFour.
 */
package app.cycle

import app.constants.WeekGroups
import quiz.Symptom
import quiz.SymptomLog

class SymptomSelector(val kind: Int) : (Any) -> Any {
    override fun invoke(v: Any): Any =
        when (kind) {
            0 -> !WeekGroups.groupThree.contains((v as SymptomLog).symptomId)
            1 -> (v as Symptom).id
            2 -> (v as Symptom).id
            else -> WeekGroups.groupFour.contains((v as Symptom).id)
        }

    companion object {
        val filterNotGroupThree = SymptomSelector(0)
        val symptomIdFirst = SymptomSelector(1)
        val symptomIdSecond = SymptomSelector(2)
        val inGroupFour = SymptomSelector(3)
    }
}
