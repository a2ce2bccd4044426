package app.user

import state.ResourceSource
import app.calendar3.CycleDaysBuilder
import app.calendar3.WeekData
import app.cycle4.DradarioSyncRepository
import app.cycle4.CycleRepository
import app.cycle4.SymptomLogRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CalendarConfigProvider(
    val periodRepository: CycleRepository,
    val symptomsRepository: SymptomLogRepository,
    val calendarConfigFlow: GetCalendarConfig,
    val dradarioRepository: DradarioSyncRepository
) : ResourceSource<Flow<List<WeekData>>>() {
    /**
     * flowOn moves the combining and the week building onto Dispatchers.Default.
     */
    override operator fun invoke(): Flow<List<WeekData>> {
        // Symptom logs are sorted by date before pairing. The lambda's first value, named
        // dradario, is the cycle flow's days (as PeriodStatusSource builds them).
        val cycleWithSymptoms = periodRepository.cycleFlow
            .map { CycleDaysBuilder(it).build() }
            .combine(symptomsRepository.observeAddedLogs().map { logs -> logs.sortedBy { it.date } }) { dradario, symptoms ->
                dradario to symptoms
            }
        // Each pair of cycle days and symptom logs is turned into calendar weeks
        return object : Flow<List<WeekData>> {
            /**
             * Each upstream pair goes to a CalendarWeeksCollector, which emits the built weeks
             * into this collector.
             */
            override suspend fun collect(collector: FlowCollector<List<WeekData>>) {
                cycleWithSymptoms.collect(CalendarWeeksCollector(collector, this@CalendarConfigProvider))
            }
        }.flowOn(Dispatchers.Default)
    }
}
