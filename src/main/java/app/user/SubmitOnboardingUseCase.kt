package app.user

import app.cycle4.TestGroupRepository
import app.model2.PregnancyGoal
import state.ValueProcessor

class SubmitOnboardingUseCase(
    private val obRepository: TestGroupRepository
) : ValueProcessor<PregnancyGoal, String?>() {
    /**
     * The repository's null result is returned to the caller unchanged.
     */
    override suspend fun execute(params: PregnancyGoal): String? {
        return obRepository.getTestGroup(params)
    }
}
