/*
 * Looks up the active pregnancy and passes each selected local symptom log to the symptom
 * repository's replaceLogs. A log is selected only if it falls between the pregnancy's start day
 * and an end date, which is the finish day or, while the pregnancy is unfinished, today.
 */
package app.period.usecase

import kotlinx.coroutines.flow.first

import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
import app.cycle4.SymptomLogRepository

import throttle.isOnOrBefore

import java.time.LocalDate

import kotlin.collections.listOf

import state.ListState

public class SymptomsCheckTask(
    private val symptomsRepository: SymptomLogRepository,
    private val periodRepository: CycleRepository,
) : ListState() {

    override suspend fun computeNext(): Any? {
        // With no active pregnancy, no logs are touched.
        val pregnancy = periodRepository.observeActivePregnancy().first() ?: return Unit
        suspend fun deleteSymptoms(startDate: LocalDate) {
            (symptomsRepository.dbDataSource as AppLocalDataSource).getSymptomLogsByIds(listOf(110))
                .filter { it.date.isOnOrBefore(startDate) }
                .filter { !it.date.isBefore(pregnancy.startedAt.toLocalDate()) }
                .forEach { symptomLog ->
                    symptomsRepository.replaceLogs(
                        listOf(symptomLog.id.toString()),
                        symptomLog.date,
                    )
                }
        }
        // A log dated the day before the pregnancy's start day fails the !isBefore check and is
        // skipped, while a log on the start day itself passes that check.
        deleteSymptoms(pregnancy.finishedAt?.toLocalDate() ?: LocalDate.now())
        return Unit
    }

    override fun copyState(): SymptomsCheckTask {
        return this
    }
}
