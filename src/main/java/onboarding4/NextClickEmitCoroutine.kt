package onboarding4

// Emits a next-click request for each received method
class NextClickEmitCoroutine(
    private val viewModel: DradarioScreenViewModel
) : suspend (DradarioMethod?) -> Unit {
    /**
     * The method is ignored; any value, including null, sends one request.
     */
    override suspend fun invoke(method: DradarioMethod?) {
        viewModel.nextClickRequests.emit(Unit)
    }
}
