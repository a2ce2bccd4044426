package app.calendar6

import androidx.compose.runtime.DisposableEffectScope
import calendar2.DaysFilter
import app.data.flow.DateScopedFlow
import app.effects.DisposeAction
import app.flow.util.FlowUtils
import app.mainscreen.DateSelectionJob
import app.mainscreen.SymptomsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

/**
 * Kind 0 builds a dispose action, kind 1 handles a selected date, and any other kind handles a
 * failure.
 */
class DateSelectionHandler(private val viewModel: SymptomsViewModel, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                value as DisposableEffectScope
                return DisposeAction(15, viewModel)
            }

            1 -> {
                val date = value as LocalDate
                // Days are observed for the chosen date, filtered, processed on
                // Dispatchers.Default and launched in screenScope, so the work stops with that
                // scope.
                val days = DateScopedFlow(viewModel.dayRepository.observeDays() as Flow<*>, date, 9)
                val filtered = DaysFilter(days, 15)
                FlowUtils.launchOn(
                    FlowUtils.runOn(FlowUtils.transformWith(DateSelectionJob(viewModel, date, null), filtered), Dispatchers.Default),
                    viewModel.screenScope
                )
                return Unit
            }

            else -> {
                value as Exception
                // Any failure clears the loading flag and yields false.
                viewModel.loadingState.value = false
                return false
            }
        }
    }
}
