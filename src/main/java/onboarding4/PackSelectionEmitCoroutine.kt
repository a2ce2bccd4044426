package onboarding4

import kotlinx.coroutines.CoroutineScope

// Publishes the chosen method to the view model's selection flow
class PackSelectionEmitCoroutine(
    private val viewModel: DradarioScreenViewModel,
    private val method: DradarioMethod
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused. The emitted method is fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.packSelections.emit(method)
    }
}
