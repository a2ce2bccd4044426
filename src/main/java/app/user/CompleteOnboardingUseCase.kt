package app.user

import app.cycle4.TestGroupRepository
import state.ListState

/**
 * Use case который обновляет все тестовые группы.
 *
 * @property obRepository репозиторий тестовых групп.
 */
class CompleteOnboardingUseCase(private val obRepository: TestGroupRepository) : ListState() {

    /**
     * Runs one update across all test groups; no input or result is used.
     */
    override suspend fun computeNext() {
        obRepository.updateAllTestGroups()
    }

}
