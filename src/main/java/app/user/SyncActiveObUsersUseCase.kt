package app.user

import app.cycle4.SessionSyncManager
import app.cycle4.TestGroupRepository
import app.model2.PregnancyGoal
import kotlinx.coroutines.flow.firstOrNull
import state.ListState

/**
 * For users whose currency is UAH, removes payment entries from the stored onboarding test groups.
 */
class SyncActiveObUsersUseCase(
    private val obRepository: TestGroupRepository,
    private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        // The stored test group of each goal (none where nothing is stored yet).
        val testGroups = PregnancyGoal.values().associateWith { obRepository.prefsDataSource.getTestGroup(it.keyValue).firstOrNull() }
        // Test groups are read first but only saved for UAH. Other currencies leave storage
        // untouched. The stored currency is what getStoredToken reads (userCurrencyKey).
        if (userRepository.getStoredToken() != "UAH") return

        // Keys are kept and only screens with isPayment set are dropped.
        testGroups
            .map { (key, value) ->
                key to value?.copy(data = value.data.filter { it.isPayment.not() })
            }
            .toMap()
            .let { obRepository.saveTestGroups(it) }
    }
}
