/*
 * Loads the flow for the chosen goal, stores that goal and clears contentTopics. It then applies
 * the flow, restarts with retry and tags analytics with the flow's name.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import app.model2.PregnancyGoal

internal suspend fun trackCycleContinuation(viewModel: DradarioViewModel, cycleType: PregnancyGoal) {
	val flow = viewModel.getObFlow.withDispatcher(cycleType)
	viewModel.setUserData(viewModel.userData.copy(mainUserGoal = cycleType, contentTopics = emptyList()))
	viewModel.setFlow(flow)
	viewModel.retry()
	
	viewModel.analyticsManager.registerGlobalParams(mapOf("ab_test_name" to flow.flowName))
}
