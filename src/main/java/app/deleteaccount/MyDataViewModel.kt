/*
 * Holds state and actions for the my-data screen. It shares the user flow eagerly as userState and
 * maps it into a consent state, forwards screen actions into a shared event flow, and sends click
 * events to analytics. The toggle and navigation helpers in this package call into it, and the
 * consent updaters write the changed user back through updateUserUseCase.
 */
package app.deleteaccount

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.auth.model.UserProfile as User
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import app.flow3.IndexedFlowMapper
import app.user.UserSyncAction as SyncStore
import app.user.UserNameFlowProvider
import app.user.UserSyncScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

@Suppress("UNCHECKED_CAST")
class MyDataViewModel(val analyticsManager: AnalyticsManager, getUserFlow: UserNameFlowProvider, val updateUserUseCase: SyncStore, val scheduleUserSync: UserSyncScheduler) : LoadingViewModel() {

    /**
     * extraBufferCapacity 1 lets tryEmit hold one event for a slow collector. If that slot is
     * full, tryEmit returns false and the event is lost. With no collector, nothing is kept,
     * because there is no replay.
     */
    val actionEvents: MutableSharedFlow<ChildRecord> = MutableSharedFlow(extraBufferCapacity = 1)

    val debouncedActionEvents: Flow<ChildRecord> = actionEvents.createPeriodicFlow(1000L)

    /**
     * Collection starts eagerly at construction, so the value is null until the first user
     * arrives; the consent updaters return early during that window.
     */
    val userState: StateFlow<User?> = getUserFlow.invoke().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds AccountConsentState.DEFAULT until the mapped user flow first emits.
     */
    val consentState: StateFlow<AccountConsentState> = (IndexedFlowMapper(userState, 2) as Flow<AccountConsentState>).flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, AccountConsentState.DEFAULT)

    fun logConsentToggle(action: String, isOn: Boolean) {
        analyticsManager.trackEvent("mydata__any__click", mapOf("action" to action, "is_on" to isOn))
    }

    /**
     * Navigating up schedules a user sync first. Every action, Up included, is then emitted, and
     * the result of tryEmit is ignored.
     */
    fun handleAction(action: ChildRecord) {
        if (action == ChildRecord.Up) {
            scheduleUserSync()
        }
        actionEvents.tryEmit(action)
    }

    fun logClickEvent(action: String) {
        analyticsManager.trackEvent("mydata__any__click", mapOf("action" to action))
    }
}
