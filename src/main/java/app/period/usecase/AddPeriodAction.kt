/*
 * Inserts one active pregnancy record, built from the caller's start date, straight into the local
 * data source. execute, reached through the base class's withDispatcher or invoke, only delegates
 * to addPeriod.
 */
package app.period.usecase

import app.coroutine2.AppLocalDataSource
import app.cycle4.CycleRepository
import pregnancy2.OvulationRecord
import pregnancy2.Category

import state.ValueProcessor

public class AddPeriodAction(
    private val periodRepository: CycleRepository,
) : ValueProcessor<PregnancyParams, Unit>() {

    public override suspend fun execute(input: PregnancyParams) {
        addPeriod(input)
    }

    public suspend fun addPeriod(params: PregnancyParams) {
        // The record's start is midnight of the given day.
        val entry = OvulationRecord(
            startedAt = params.pregnancyStartDate.atStartOfDay(),
            pregnancyStatus = Category.ACTIVE,
        )
        // Stored as ADDED and unsynced, so dbSource must be an AppLocalDataSource.
        (periodRepository.dbSource as AppLocalDataSource).addPregnancies(listOf(entry))
    }
}
