/*
 * Handles the analyze click. It logs the selected symptoms, deletes new-baby-born symptoms and
 * schedules the health log sync, then picks the highlight state. Every branch ends in exactly one
 * updateHighlightState call.
 */
package app.bbt

import app.cycle.model.PopupLayoutSpec
import kotlinx.coroutines.CoroutineScope

// Coroutine: Analyze click handler
class SymptomsLoadCoroutine(private val viewModel: SymptomsLogViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logSelectedSymptoms("symptoms_log__analyze__click")
        // This result becomes the highlight state directly when the tooltip has already been
        // shown.
        val shouldSetFirstSymptomHlAsFree = viewModel.deleteNewBabyWasBornSymptoms()
        viewModel.scheduleHealthLogsSync()
        val hasSelectedSymptoms = viewModel.selectedSymptomsState.value
        
        if (hasSelectedSymptoms) {
            viewModel.trackSymptomsLogAppsflyerEventIfShould.dispatchAndAwait()
        }
        
        val wasTooltipShown = viewModel.wasTooltipsShownUseCase.withDispatcher(PopupLayoutSpec.SymptomHighlight)
        
        if (wasTooltipShown) {
            viewModel.updateHighlightState(shouldSetFirstSymptomHlAsFree)
            return
        }
        
        // The tooltip has not been shown, but the deletion asked for a free first highlight, so
        // the highlight loading below is skipped.
        if (shouldSetFirstSymptomHlAsFree) {
            viewModel.updateHighlightState(true)
            return
        }
        
        // The first highlight is made free and the tooltip is flagged only when the highlights
        // loaded. The state is set to false in both cases.
        val highlightsLoaded = viewModel.waitIfSymptomsHighlightsIsLoaded.runWithDispatcher() as Boolean
        if (!highlightsLoaded) {
            viewModel.updateHighlightState(false)
            return
        }
        
        viewModel.setFirstSymptomHighlightAsFree.dispatchAndAwait()
        viewModel.setShouldShowSymptomHlTooltip.withDispatcher(true)
        viewModel.updateHighlightState(false)
    }
}
