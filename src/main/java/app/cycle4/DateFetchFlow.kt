package app.cycle4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate

/**
 * The upstream values resolved against [date] by DateFilteringCollector in the given case.
 */
class DateFetchFlow(
    private val upstream: Flow<*>,
    private val date: LocalDate,
    private val caseIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DateFilteringCollector(collector, date, caseIndex))
    }
}
