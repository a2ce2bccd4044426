package app.user

import app.cycle4.SessionSyncManager
import app.cycle4.TestGroupRepository
import app.cycle4.FetchAllTestGroupsLambda
import kotlinx.coroutines.coroutineScope
import state.ListState

/**
 * For users whose currency is UAH, removes payment entries from the stored onboarding test groups.
 */
class SyncActiveObUsersUseCase(
    private val obRepository: TestGroupRepository,
    private val userRepository: SessionSyncManager,
) : ListState() {

    override suspend fun computeNext() {
        // The flow of each goal, from the backend unless a stored one is still usable (fetchTestGroup stores it).
        val testGroups = coroutineScope { FetchAllTestGroupsLambda(obRepository)(this) }
        // Payment screens are dropped from the stored flows only for UAH; other currencies keep them as
        // fetched. The stored currency is what getStoredToken reads (userCurrencyKey).
        if (userRepository.getStoredToken() != "UAH") return

        // Keys are kept and only screens with isPayment set are dropped.
        testGroups
            .map { (key, value) ->
                key to value.copy(data = value.data.filter { it.isPayment.not() })
            }
            .toMap()
            .let { obRepository.saveTestGroups(it) }
    }
}
