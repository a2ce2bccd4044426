/*
 * Turns a day's symptom ids into cycle signs: the user's main goal picks which rule table applies,
 * the day's cycle phase picks the row, and each matching id maps to a SymptomSign. No ids, no
 * user, no goal or no phase gives an empty map.
 */
package app.cycle

import app.cycle.model.SymptomSign
import app.cycle2.TrackingGoal
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.model.CycleKind
import state.ValueProcessor

class SymptomMapUseCase(
    private val periodRepository: CycleRepository,
    private val symptomRepository: SymptomLogRepository,
    private val userRepository: SessionSyncManager
) : ValueProcessor<SymptomsDateParams, Map<Int, SymptomSign>>() {
    override suspend fun execute(value: SymptomsDateParams): Map<Int, SymptomSign> =
        mapSymptoms(value)

    suspend fun mapSymptoms(params: SymptomsDateParams): Map<Int, SymptomSign> {
        if (params.symptomIds.isEmpty()) return emptyMap()
        val symptomIds = params.symptomIds
        val user = userRepository.getCurrentUser() ?: return emptyMap()
        val userGoal = user.mainUserGoal ?: return emptyMap()
        val cyclePhase = periodRepository.findDayByDate(params.date)?.phase ?: return emptyMap()

        // The result keeps input order in a LinkedHashMap, and ids with no matching rule are
        // dropped. For example, with goal GET_PREGNANT and id 5 listed for the phase in
        // ovulationByPhase, the result maps 5 to the sign whose value equals OVULATION's.
        return symptomIds.mapNotNull { symptomId ->
            val goalKey = userGoal.key
            val phaseKey = cyclePhase.key
            // Per cycle phase, the symptom ids that point to each sign
            val phaseSymptoms = symptomRepository.symptomSignRules
            when (goalKey) {
                TrackingGoal.GET_PREGNANT.value ->
                    when {
                        // Ovulation is checked first, so an id listed in both tables maps to
                        // OVULATION.
                        phaseSymptoms.ovulationByPhase[phaseKey]?.contains(symptomId) == true -> CycleKind.OVULATION
                        phaseSymptoms.pregnancyByPhase[phaseKey]?.contains(symptomId) == true -> CycleKind.PREGNANCY
                        else -> null
                    }

                TrackingGoal.TRACK_CYCLE.value ->
                    when {
                        phaseSymptoms.pmsByPhase[phaseKey]?.contains(symptomId) == true -> CycleKind.PMS
                        else -> null
                    }

                else -> null
            }?.let { cycleEntry ->
                val sign = SymptomSign.entries.find { it.value == cycleEntry.value } ?: SymptomSign.NONE
                // A kind with no matching SymptomSign, and NONE itself, produces no entry.
                sign.takeIf { it != SymptomSign.NONE }?.let { symptomId to it }
            }
        }.toMap(LinkedHashMap())
    }
}
