package app.cycle

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.flowOn as withContextChecked
import app.cycle4.SymptomLogRepository
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import quiz.SymptomLog
import state.ResourceSource
import java.time.LocalDate

/**
 * observeCycleInfo is a getter, so every read builds a new wrapped flow over the added logs.
 */
class TrackingHintUseCase(
    private val repository: SymptomLogRepository
) : ResourceSource<Flow<Map<LocalDate, List<SymptomLog>>>>() {
    override fun invoke() = observeCycleInfo()

    // Distinct added logs, by date (the calendar's logged symptoms of each day)
    fun observeCycleInfo() = repository.observeAddedLogs().ensureDistinct().map { logs -> logs.groupBy { it.date } }
            .withContextChecked(DispatcherHolder.io)

    /** A day's logged symptoms, null when none is logged. */
    suspend fun getDayLog(date: LocalDate) = observeCycleInfo().first()[date]
}
