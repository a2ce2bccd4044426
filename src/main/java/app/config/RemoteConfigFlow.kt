/*
 * Maps each incoming preferences value to one setting chosen by kase, with opt built into the key
 * name, and emits the result to the wrapped collector.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigFlow(
    private val collector: FlowCollector<Any?>,
    private val opt: String, private val kase: Int
) : FlowCollector<Any?> {
    // kase picks the mapped preference: 0 remote config value, 1 onboarding flow presence,
    // 2 course promotion flag, otherwise the appsflyer event sent flag
    override suspend fun emit(value: Any?) {
        when (kase) {
            0,
            -> {
                val p1 = value as Preferences
                collector.emit(p1[stringPreferencesKey("remote_config_value_$opt")])
            }

            1,
            -> {
                // The upstream value must be a MutablePreferences, or this cast throws
                // ClassCastException.
                val p1 = value as MutablePreferences
                // Emits only whether the key is present, never its stored value.
                collector.emit(p1.contains(PreferenceKeys.onboardingFlowKey(opt)))
            }

            2,
            -> {
                val p1 = value as Preferences
                // When the flag has never been stored, the promotion is shown (true).
                collector.emit(p1[booleanPreferencesKey("show_course_promotion_$opt")] ?: true)
            }

            else -> {
                val p1 = value as Preferences
                // When the flag has never been stored, the event counts as not sent (false).
                collector.emit(p1[booleanPreferencesKey("appsflyer_${opt}_was_sent")] ?: false)
            }
        }
    }
}
