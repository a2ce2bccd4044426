/*
 * Maps a PregnancyGoal to an ObFlow through getTestGroup. TrackOnboardingUseCase reads flowName
 * from the same lookup.
 */
package app.user

import app.cycle4.TestGroupRepository
import app.model2.PregnancyGoal
import app.onboarding7.ObFlow
import state.ValueProcessor

class SubmitOnboardingUseCase(
    private val obRepository: TestGroupRepository
) : ValueProcessor<PregnancyGoal, ObFlow>() {
    override suspend fun execute(params: PregnancyGoal): ObFlow {
        return obRepository.getTestGroup(params)
    }
}
