/*
 * Single-argument callback for the symptoms screen whose kind picks the job. Kind 0 turns a
 * DisposableEffectScope into a dispose action, kind 1 loads the day for a LocalDate, and any other
 * kind takes an Exception and ends the loading state.
 */
package app.calendar6

import androidx.compose.runtime.DisposableEffectScope
import effects.DisposeHandler as DisposeAction
import app.mainscreen.DateSelectionJob
import app.mainscreen.SymptomsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import java.time.LocalDate

class DateSelectionHandler(private val viewModel: SymptomsViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // The cast only checks the argument type; a wrong type throws ClassCastException.
                value as DisposableEffectScope
                return DisposeAction(15, viewModel)
            }

            1 -> {
                val date = value as LocalDate
                // The chosen date's day is read from the cycles once, processed on
                // Dispatchers.Default and launched in screenScope, so the work stops with that
                // scope.
                val days = viewModel.dayRepository.observeDay(date)
                // take(1) stops the flow after its first day, so later changes to that date do not
                // rerun the job.
                val filtered = days.take(1)
                filtered.transform(DateSelectionJob(viewModel, date)).flowOn(Dispatchers.Default).launchIn(viewModel.screenScope)
                return Unit
            }

            else -> {
                value as Exception
                viewModel.symptomsUiState.update { it.copy(isLoading = false) }
                return false
            }
        }
    }
}
