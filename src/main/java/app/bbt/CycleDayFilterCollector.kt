package app.bbt

import kotlinx.collections.immutable.toImmutableList
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import quiz.Category
import quiz.Symptoms
import symptoms.SymptomsCategoriesViewState

// Maps the symptom categories of a date to the categories view state
class CycleDayFilterCollector(
    private val delegate: FlowCollector<SymptomsCategoriesViewState>,
    private val viewModel: SymptomsLogViewModel,
    private val date: LocalDate
) : FlowCollector<List<Category>> {
    override suspend fun emit(value: List<Category>) {
        val isInitialDate = viewModel.initialDate == date
        // The date check runs before getAndSet, so only the first emission for the initial date
        // uses up the flag.
        val scrollPosition = if (isInitialDate && !viewModel.initialScrollDone.getAndSet(true)) {
            val initialId = viewModel.initialCycleId
            if (initialId != null) {
                val index = value.indexOfFirst { category ->
                    (category as? Symptoms)?.symptoms?.any { symptom -> symptom.id == initialId } == true
                }
                // If no Symptoms category holds the initial id, the scroll position falls back to
                // 0.
                if (index >= 0) index else null
            } else {
                null
            }
        } else {
            null
        }
        
        // isFutureDay compares against the system date at the time of each emission.
        val task = viewModel.getUserTaskUseCase.withDispatcher(date)
        val state = SymptomsCategoriesViewState(
            categories = value.toImmutableList(),
            userTask = task,
            selectedDate = date,
            isFutureDay = date > LocalDate.now(),
            initialFirstVisibleItemIndex = scrollPosition ?: 0,
            isInitialDate = isInitialDate
        )
        
        delegate.emit(state)
    }
}
