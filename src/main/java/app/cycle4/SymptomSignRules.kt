package app.cycle4

import app.calendar.filters.ConstantsHolder
import app.model.CategoryApiModel

/**
 * The symptom ids that are signs of ovulation, of pregnancy or of PMS, by cycle phase key: a signs
 * category's symptoms count in the phases in which [ConstantsHolder.buildSymptoms] lists that
 * category (ovu_signs in the fertile phases, pregnancy_signs in the delay phases, pms_signs in the
 * luteal ones).
 */
class SymptomSignRules(private val categories: List<CategoryApiModel>) {
    val ovulationByPhase = byPhase("ovu_signs", ConstantsHolder.fertilePhases)
    val pregnancyByPhase = byPhase("pregnancy_signs", ConstantsHolder.delayPhases)
    val pmsByPhase = byPhase("pms_signs", ConstantsHolder.lutealPhases)

    private fun byPhase(category: String, phases: Array<Any>): Map<Any, List<Int>> {
        val ids = categories.firstOrNull { it.textId == category }?.content.orEmpty()
        return phases.associateWith { ids }
    }
}
