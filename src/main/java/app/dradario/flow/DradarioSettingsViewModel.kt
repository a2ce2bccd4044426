/*
 * Keeps the chosen dradario type and turns item clicks into a debounced quit result. handleAction
 * sends clicks to selectedType and rawResults, and sends DradarioAction values to actionChannel.
 * The init block keeps both pipelines collected in viewModelScope.
 */
package app.dradario.flow

import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import app.model2.DradarioType
import app.settings.state.SettingsItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class DradarioSettingsViewModel(initialType: DradarioType?) : LoadingViewModel() {

    companion object {
        @JvmField
        val supportedItems: List<SettingsItem> = listOf(
            SettingsItem.OralDradario,
            SettingsItem.ContraceptivePatch,
            SettingsItem.VaginalRing,
            SettingsItem.ContraceptiveInjection,
            SettingsItem.IUD,
            SettingsItem.Implant,
            SettingsItem.DradarioNone
        )

        @JvmStatic
        fun toDradarioType(item: SettingsItem): DradarioType? = when(item) {
            SettingsItem.OralDradario -> DradarioType.Pill
            SettingsItem.ContraceptivePatch -> DradarioType.Patch
            SettingsItem.VaginalRing -> DradarioType.VaginalRing
            SettingsItem.ContraceptiveInjection -> DradarioType.Injection
            SettingsItem.IUD -> DradarioType.IUD
            SettingsItem.Implant -> DradarioType.Implant
            else -> null
        }
    }

    val selectedType = MutableStateFlow(initialType)

    val actionChannel = MutableSharedFlow<SettingAction>(extraBufferCapacity = 1)
    val actionTicks = actionChannel.createPeriodicFlow(1000L)

    val resultChannel = MutableSharedFlow<QuitWithResult>(extraBufferCapacity = 1)
    private val rawResults = MutableSharedFlow<QuitWithResult>(extraBufferCapacity = 1)

    fun handleAction(action: SettingAction) {
        when (action) {
            is DradarioAction -> actionChannel.tryEmit(action)
            is SettingItemClicked -> {
                val type = toDradarioType(action.type)
                // selectedType updates at once; only the quit result waits for the debounce.
                selectedType.value = type
                rawResults.tryEmit(QuitWithResult(type))
            }
        }
    }

    init {
        // Clicks less than 300 ms apart collapse to the last one, so clicks at 0 and 200 ms
        // forward a single result at 500 ms.
        val debouncedResults = rawResults.debounce(timeoutMillis = 300L).onEach { resultChannel.emit(it) }
        // Collecting the merge keeps both channels subscribed until viewModelScope is cancelled.
        // The init block sits after the flows it reads because properties initialize in
        // declaration order.
        merge(actionChannel, debouncedResults).launchIn(viewModelScope)
    }
}
