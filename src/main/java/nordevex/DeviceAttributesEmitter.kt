/*
 * Converts each profile emitted upstream, or null when there is none, into four string entries and
 * forwards that map to the wrapped collector, one map per profile.
 */
package nordevex

import app.auth.model.UserProfile
import app.config.AppPreferences
import app.model2.DradarioType
import app.serialization.ContextHolder
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each user profile, or null when there is none, into the attribute map sent to NordeVex
 * and passes it to downstream.
 */
internal class DeviceAttributesEmitter(
    private val downstream: FlowCollector<Map<String, String>>,
    private val attributesProvider: UserAttributesProvider,
) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        // With no profile this is null, and the map below holds the text "null" for id, since
        // toString on a null reference yields that.
        val id = value?.userId?.toString()
        val deviceId = (attributesProvider.prefsDataSource as AppPreferences).getOrCreateId()
        val dradarioType = value?.dradarioType?.keyValue ?: DradarioType.None.keyValue
        // Locale lowercases the language code, so a resource text "EN" yields "en".
        val language = Locale((attributesProvider.localeDataProvider as ContextHolder).context.getString(R.string.locale_lang)).language

        val result = mapOf(
            "id" to id.toString(),
            "deviceId" to deviceId,
            "dradarioType" to dradarioType,
            "language" to language,
        )
        this.downstream.emit(result)
    }
}
