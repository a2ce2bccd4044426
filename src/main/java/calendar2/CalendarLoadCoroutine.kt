/*
 * Builds the symptoms dialog content for one selected date. It looks up the cycle day, the user
 * task, any pregnancy at that cycle day and the signs matching the logged symptoms, then wraps
 * them in a SymptomsViewState that is not loading. The symptoms list and profile arguments are
 * accepted but never read.
 */
package calendar2

import app.auth.model.UserProfile
import app.calendar2.PregnancyInfo
import app.calendar2.SymptomsDialogContentData
import app.cycle.SymptomsDateParams
import pregnancy2.Category
import pregnancy2.OvulationRecord
import quiz.SymptomLog
import symptoms.SymptomsViewState
import java.time.LocalDate

class CalendarLoadCoroutine(private val viewModel: CalendarViewModel) :
    suspend (List<*>, UserProfile?, LocalDate?, Map<LocalDate, List<SymptomLog>>) -> SymptomsDialogContentData {
    override suspend fun invoke(
        symptoms: List<*>,
        profile: UserProfile?,
        selectedDate: LocalDate?,
        cyclesMap: Map<LocalDate, List<SymptomLog>>
    ): SymptomsDialogContentData {
        // selectedDate must be non-null, since a null date throws NullPointerException before any
        // lookup.
        val cycleDay = viewModel.findCycleByDate(selectedDate!!)
        val userTask = viewModel.userTaskUseCase.withDispatcher(selectedDate)
        // The pregnancy lookup uses the cycle day's own date and is skipped when no cycle day
        // exists.
        var pregnancyEntity =
            if (cycleDay != null) viewModel.findPregnancyByDate.withDispatcher(cycleDay.date) as OvulationRecord? else null
        var pregnancyInfo: PregnancyInfo? = null
        // PregnancyInfo is built only when a pregnancy record, a cycle day and its
        // pregnancyDayInfo all exist, and the record's id must then be non-null.
        if (pregnancyEntity != null && cycleDay != null) {
            val it = cycleDay.pregnancyDayInfo
            if (it != null) {
                // When finishedAt is null, the due date is the start day plus 280 days, about 40
                // weeks later.
                pregnancyInfo = PregnancyInfo(
                    pregnancyId = pregnancyEntity.id!!,
                    isOngoingPregnancy = pregnancyEntity.pregnancyStatus == Category.ACTIVE,
                    dueDate = pregnancyEntity.finishedAt?.toLocalDate()
                        ?: pregnancyEntity.startedAt.toLocalDate().plusDays(280L),
                    pregnancyDayInfo = it
                )
            }
        }
        // Symptom ids come from the logs stored under the selected date. A missing entry gives an
        // empty list, so signs are then requested with no ids.
        val ids = (cyclesMap[selectedDate] ?: emptyList())
            .map { sym -> sym.symptomId }
        val signs = viewModel.signsByLoggedSymptomsUseCase
            .withDispatcher(SymptomsDateParams(selectedDate, symptomIds = ids))
        val viewState = SymptomsViewState(
            selectedDate,
            cycleDay,
            userTask,
            cyclesMap[selectedDate] ?: emptyList<SymptomLog>(),
            signs,
            isLoading = false
        )
        return SymptomsDialogContentData(cycleDay, viewState, pregnancyInfo)
    }
}
