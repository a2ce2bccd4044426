/*
 * Saves forceRefresh as the consent flag, loads and applies the TrackCycle flow, restarts with
 * retry, then schedules the delayed dialog unless it was already shown.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import app.model2.PregnancyGoal

internal suspend fun loadCycleContinuation(viewModel: DradarioViewModel, forceRefresh: Boolean) {
	viewModel.setUserData(viewModel.userData.copy(appImprovementConsentAgreed = forceRefresh))
	
	val goal = PregnancyGoal.TrackCycle
	val flow = viewModel.getObFlow.withDispatcher(goal)
	viewModel.setFlow(flow)
	viewModel.retry()
	
	if (!viewModel.gaidDialogWasShown) {
		viewModel.showGaidDialogAfterDelay()
	}
}
