package app.user

import kotlinx.coroutines.flow.first
import android.os.CancellationSignal
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle4.CycleRepository
import app.cycles.CyclesEditorAdapter
import app.data.dao.MenstruationDatesQuery
import state.ValueProcessor

class CycleSummaryCalculator(
    private val periodRepository: CycleRepository,
) : ValueProcessor<CalendarParams2, CyclesEditorAdapter>() {

    override suspend fun execute(
        periodParams: CalendarParams2,
    ): CyclesEditorAdapter {
        val predefinedPeriodLength = periodParams.predefinedPeriodLength
        val predefinedCycleLength = periodParams.predefinedCycleLength

        // Dates of all menstruations with the "added" status
        val menstruationDao = (periodRepository.dbSource as AppLocalDataSource).database.menstruationDao()
        // The count 1 must match the single "?" in the SQL; the next line binds index 1.
        val query = r2.I_2.g(1, "SELECT date FROM menstruation WHERE status=?")
        query.v(1, ChangeType.ADDED.key)
        val data = P3.b_2.n(
            menstruationDao.db,
            false,
            CancellationSignal(),
            MenstruationDatesQuery(menstruationDao, query, 0)
        )
        val pregnancies = periodRepository.dbSource.getAllPregnancies().first()

        // A given predefined length overrides the repository average; for example,
        // predefinedCycleLength 28 gives 28.0f, and null falls back.
        return CyclesEditorAdapter(
            averageCycleLength =
            predefinedCycleLength?.toFloat() ?: periodRepository.getAverageCycleLength(),
            averagePeriodLength =
            predefinedPeriodLength?.toFloat() ?: periodRepository.getAveragePeriodLength(),
            data = data,
            pregnancies = pregnancies,
        )
    }
}
