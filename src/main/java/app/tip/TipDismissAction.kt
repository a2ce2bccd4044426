/*
 * Dismisses the given tip only when it is the current one: it cancels the pending job, switches
 * the tooltip to hidden, waits, then clears it.
 */
package app.tip

import app.cycle.model.PopupLayoutSpec
import app.cycle.model.Tooltip
import kotlinx.coroutines.delay

class TipDismissAction(private val viewModel: SelectionScroller, private val tip: PopupLayoutSpec) {
    suspend operator fun invoke() {
        val currentSpec = viewModel.tooltipFlow.value?.type

        if (currentSpec == tip) {
            viewModel.job?.cancel()

            // Loops until the swap lands on an unchanged value, so no concurrent update is lost.
            do {
                val current = viewModel.tooltipFlow.value
                val hidden = if (current != null) Tooltip(current.type, false) else null
            } while (!viewModel.tooltipFlow.compareAndSet(current, hidden))
            // Let the hide animation finish before the tip is cleared
            delay(500)
            viewModel.tooltipFlow.value = null
        }
    }
}
