package app.user

import app.cycle4.SessionSyncManager
import app.cycle4.TestGroupRepository
import state.ListState

/**
 * For users whose currency is UAH, removes payment entries from the stored onboarding test groups.
 */
class SyncActiveObUsersUseCase(
    private val obRepository: TestGroupRepository,
    private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        val testGroups = obRepository.fetchAllTestGroups()
        // Test groups are read first but only saved for UAH. Other currencies leave storage
        // untouched.
        if (userRepository.getCurrency() != "UAH") return

        // Keys are kept and only groups with isPayment set are dropped.
        testGroups
            .map { (key, value) ->
                key to value.copy(groups = value.groups.filter { it.isPayment.not() })
            }
            .toMap()
            .let { obRepository.saveTestGroups(it) }
    }
}
