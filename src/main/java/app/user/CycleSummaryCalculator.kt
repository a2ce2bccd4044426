/*
 * Builds the cycles editor adapter from the stored menstruation dates, the pregnancies and the
 * cycle and period lengths. Dates come from a raw Room query on the database, and pregnancies from
 * the first value of a flow. Each length comes from the params when set, else from the
 * repository's average.
 */
package app.user

import kotlinx.coroutines.flow.first
import android.os.CancellationSignal
import app.coroutine2.AppLocalDataSource
import app.cycle.model.ChangeType
import app.cycle4.CycleRepository
import app.cycles.CyclesEditorAdapter
import app.data.dao.MenstruationDatesQuery
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.time.LocalDate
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
        val menstruationDao = (periodRepository.dbSource as AppLocalDataSource).database.contentPreviewWriter()
        // The query has one bind argument, and index 1 is bound to the ADDED key before it runs.
        val query = RoomSQLiteQuery.acquire("SELECT date FROM menstruation WHERE status=?", 1)
        query.bindString(1, ChangeType.ADDED.key)
        // The cast is unchecked, so a row mapper yielding anything but LocalDate fails only when
        // the elements are read.
        @Suppress("UNCHECKED_CAST")
        val data = CoroutinesRoom.execute(
            menstruationDao.database,
            false,
            CancellationSignal(),
            MenstruationDatesQuery(menstruationDao, query, 0)
        ) as List<LocalDate>
        val pregnancies = (periodRepository.dbSource as AppLocalDataSource).observePregnancies().first()

        // Example: a predefinedCycleLength of 28 gives 28.0f, while null falls back to
        // getAverageCycleLength().
        return CyclesEditorAdapter(
            predictedCycleLength =
            predefinedCycleLength?.toFloat() ?: periodRepository.getAverageCycleLength(),
            predictedMenstruationLength =
            predefinedPeriodLength?.toFloat() ?: periodRepository.getAveragePeriodLength(),
            menstruationDays = data,
            pregnancyList = pregnancies,
        )
    }
}
