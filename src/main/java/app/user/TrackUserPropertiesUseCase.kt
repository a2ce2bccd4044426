/*
 * run launches a collection in the given scope that registers the current user's id, paid flag,
 * goal and age as global analytics params, and only when those properties change.
 */
package app.user

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import analytics.AnalyticsManager
import app.auth.model.UserProfile
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.flow.conflate as flowAdapter
import kotlinx.coroutines.flow.onEach as sharedBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TrackUserPropertiesUseCase(
    val analyticsManager: AnalyticsManager,
    private val userRepository: SessionSyncManager
) : FlowProcessor<CoroutineScope, Unit>() {
    override fun run(params: CoroutineScope) {
        // Null users are filtered out, so the last registered properties stay after the user
        // becomes null. conflate drops intermediate users while a registration is still running.
        val userFlow = userRepository.observeUserState().mapToSuspend()
            .flowAdapter()

        // The collector registers each changed set of properties with analyticsManager.
        val paramsFlow = userFlow.map(::userProperties).distinctUntilChanged().sharedBuffer(
            analyticsManager::registerGlobalParams
        )

        // flowOn puts the mapping and the registration on IO, and the collection lives until the
        // scope is cancelled.
        paramsFlow.flowOn(Dispatchers.IO).launchIn(params)
    }

    /** The stored user's properties that the analytics events carry. */
    private fun userProperties(user: UserProfile): Map<String, Any> = mapOf(
        "user_id" to user.userId.toString(),
        "is_paid" to user.isPaid,
        "goal" to user.mainUserGoal.keyValue,
        "age" to user.age,
    )
}
