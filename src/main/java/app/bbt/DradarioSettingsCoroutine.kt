/*
 * Checks whether the Dradario settings button tooltip should appear. If it should, the code waits
 * and then emits that section to the view model's selection events.
 */
package app.bbt

import kotlinx.coroutines.delay as delayMillisSuspend
import app.cycle.model.PopupLayoutSpec
import kotlinx.coroutines.CoroutineScope
import app.user.SectionParams

// Coroutine: Dradario settings handler
class DradarioSettingsCoroutine(private val viewModel: SymptomsLogViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sectionName = PopupLayoutSpec.DradarioSettingsButton
        val sectionParams = SectionParams(sectionName)
        
        val shouldShowTooltip = viewModel.shouldShowDradarioTooltip.withDispatcher(sectionParams)
        if (shouldShowTooltip) {
            // Fixed 1300 ms pause before the emit; if the scope is cancelled during the delay, the
            // emission is skipped.
            delayMillisSuspend(1300)
            viewModel.selectionEvents.emit(sectionName)
        }
    }
}
