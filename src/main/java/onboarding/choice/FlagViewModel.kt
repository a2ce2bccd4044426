package onboarding.choice

import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A single-choice sheet: [state] is the key shown as selected (the preselected one until a click),
 * [selections] hands each clicked key on to the sheet's caller.
 */
class FlagViewModel(preselectedKey: String?, val enableButton: Boolean) : LoadingViewModel() {
    val keys = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val events = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val state: StateFlow<String?> = keys.stateIn(viewModelScope, SharingStarted.Eagerly, preselectedKey)
    val selections: Flow<String> = events

    fun onItemClick(key: String) {
        launchWithLoading {
            EmitKeyContinuation(this@FlagViewModel)(key)
            EmitKeyOnceContinuation(this@FlagViewModel, key)()
        }
    }
}
