package onboarding2

internal suspend fun observeStateContinuation(viewModel: DradarioViewModel) {
	// Only triggers the loading indicator; no state is read or returned.
	viewModel.showLoading.invoke()
}
