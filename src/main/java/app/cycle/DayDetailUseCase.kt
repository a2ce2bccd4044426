/*
 * Given a date, produces a flow of symptom categories whose symptoms carry logged and enabled
 * flags. run wraps the dradario data in a DateFetchFlow and passes it to a DayDetailsFetcher,
 * which reads the repositories through this class's public fields and calls markSelectedDays.
 */
package app.cycle

import app.cycle4.DradarioSyncRepository
import app.cycle4.CycleRepository
import app.cycle4.DateFetchFlow
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.collections.immutable.ImmutableList as ContentList
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import quiz.Category
import quiz.Symptom
import app.user.FlowProcessor

class DayDetailUseCase(
    val repository: SymptomLogRepository,
    val periodRepository: CycleRepository,
    val userRepository: SessionSyncManager,
    val dradarioRepository: DradarioSyncRepository,
) : FlowProcessor<LocalDate, Flow<ContentList<Category>>>() {

    companion object {
        // Marks symptoms whose id is selected as logged and disables those conflicting with a selected one.
        fun markSelectedDays(selectedIds: ArrayList<Int>, all: ContentList<Symptom>): ContentList<Symptom> {
            // Example: with selectedIds [3], a symptom whose conflicts include id 3 is disabled.
            // With no selected ids, every symptom is unlogged and enabled, since none is true on
            // an empty list.
            return all.map { symptom ->
                symptom.copy(
                    isLogged = selectedIds.contains(symptom.id),
                    isEnabled = symptom.conflictedSymptoms.none { selectedIds.contains(it.id) },
                )
            }.toImmutableList()
        }
    }

    override fun run(params: LocalDate): Flow<ContentList<Category>> {
        val dataFlow = DateFetchFlow(dradarioRepository.dradarioFlow, params, 7).flowOn(Dispatchers.IO)
        val fetcher = DayDetailsFetcher(this, params, dataFlow)
        // The flow is cold, so the fetcher runs again for each collector, and flowOn moves its
        // repository reads onto the IO dispatcher.
        return flow { fetcher.invoke(this) }.flowOn(Dispatchers.IO)
    }
}
