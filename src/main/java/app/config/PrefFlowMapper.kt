package app.config

import androidx.datastore.preferences.core.Preferences
import app.cycles.millis
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 maps a stored epoch value to a date-time, any other mode reads a flag that defaults to false.
internal class PrefFlowMapper(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val mode: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (mode) {
            // The cast must match the key's stored type or it throws; an absent epoch value emits
            // null, unlike the flag.
            0 -> (value[key] as Long?)?.millis().let { collector.emit(it) }
            else -> ((value[key] as Boolean?) ?: false).let { collector.emit(it) }
        }
    }
}
