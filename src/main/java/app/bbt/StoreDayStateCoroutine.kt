package app.bbt

import kotlinx.coroutines.flow.update
import quiz.SymptomLog
import java.time.LocalDate

// The first list seen for a date is kept as its baseline; a date up to today is
// flagged once its symptoms differ from that baseline.
private suspend fun storeDayState(
    symptoms: List<SymptomLog>,
    viewModel: SymptomsLogViewModel,
    date: LocalDate,
) {
    // putIfAbsent never replaces the first list stored for a date.
    viewModel.loggedSymptomsCache.putIfAbsent(date, symptoms)

    // Future dates are always unflagged, whatever their symptoms.
    if (date.compareTo(LocalDate.now()) > 0) {
        // Each update copies the map, so a new instance is emitted.
        viewModel.selectedSymptoms.update {
            it.toMutableMap()
                .apply {
                    this[date] = false
                }
        }
        return
    }

    // List equality: same elements in the same order; a reordered list counts as changed.
    if (symptoms == viewModel.loggedSymptomsCache[date]) {
        viewModel.selectedSymptoms.update {
            it.toMutableMap()
                .apply {
                    this[date] = false
                }
        }
    } else {
        viewModel.selectedSymptoms.update {
            it.toMutableMap()
                .apply {
                    this[date] = true
                }
        }
    }
}
