package app.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.bootstrap.Environment2
import highlight.PhaseHighlightsRequestParams
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import java.util.UUID

class AppPreferences(
    private val context: Context,
    val json: Json
) : AppPreferencesRepository {

    /**
     * DataStore allows one active instance per file, so this class must be created only once per
     * process. Both stores below rely on this.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

    private val Context.persistentDataStore: DataStore<Preferences> by preferencesDataStore(name = "persistent_prefs")

    /**
     * The id lives in the persistent store. Once written, every later call returns it unchanged.
     */
    override suspend fun getOrCreateId(): String {
        val existingId = context.persistentDataStore.data.first()[PreferenceKeys.deviceUuidKey]

        if (existingId != null) {
            return existingId
        }

        val newId = UUID.randomUUID().toString()

        context.persistentDataStore.edit { preferences ->
            preferences[PreferenceKeys.deviceUuidKey] = newId
        }

        return newId
    }

    // Stores the value under the given key and returns the previous one.
    override suspend fun replaceString(key: String, value: String): String? {
        val previous = context.persistentDataStore.data.first()[stringPreferencesKey(key)]

        context.persistentDataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }

        return previous
    }

    override suspend fun getEnvironmentFlow(): Environment2 {
        // Always returns PROD. No stored preference is read.
        return flow { emit(Environment2.PROD) }.first()
    }

    override suspend fun getCancellationPushEnabledFlow(): Boolean {
        // A missing key counts as disabled.
        return context.persistentDataStore.data.first()[PreferenceKeys.cancellationPushEnabledKey] == true
    }

    override suspend fun putTestFlag(isTestDevice: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.testDeviceKey] = isTestDevice
        }
    }

    override suspend fun hideCoursePromotion(key: String) {
        context.dataStore.edit { preferences ->
            ClearCoursePromotionFlag(key).run(preferences)
        }
    }

    override suspend fun getNavigationArgs(): Pair<String, String>? {
        val userId = context.dataStore.data.first()[PreferenceKeys.accessTokenKey]
        val phoneNumber = context.dataStore.data.first()[PreferenceKeys.refreshTokenKey]

        // Both values are required. If either key is absent, the result is null.
        return if (userId != null && phoneNumber != null) {
            userId to phoneNumber
        } else {
            null
        }
    }

    /**
     * Null removes the stored params instead of writing an entry.
     */
    override suspend fun savePhaseHighlightsParams(params: PhaseHighlightsRequestParams?) {
        context.dataStore.edit { preferences ->
            SaveUserJson(
                request = params,
                app = this
            ).run(preferences)
        }
    }

    override suspend fun markAsSent(eventName: String) {
        context.dataStore.edit { preferences ->
            preferences[booleanPreferencesKey("appsflyer_${eventName}_was_sent")] = true
        }
    }

    override suspend fun wasMarkedAsSent(eventName: String): Boolean {
        // Each event name has its own flag key. An event that was never marked reads as false.
        return context.dataStore.data.first()[booleanPreferencesKey("appsflyer_${eventName}_was_sent")]
            ?: false
    }

    override suspend fun incrementAppLaunchesCount(): Int {
        // A missing count starts at 0, so the first call stores and returns 1.
        val current = context.dataStore.data.first()[PreferenceKeys.symptomsUpdatesCountKey] ?: 0
        val newCount = current + 1

        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.symptomsUpdatesCountKey] = newCount
        }

        return newCount
    }

    // Stores the flag and returns the previous value.
    override suspend fun setSubscriptionStatusLoggedFlag(flag: Boolean): Boolean {
        // A missing flag counts as false.
        val previous = context.dataStore.data.first()[PreferenceKeys.subscriptionStatusLoggedKey] ?: false

        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.subscriptionStatusLoggedKey] = flag
        }

        return previous
    }

    override suspend fun putStringPair(first: String, second: String) {
        // Both keys are written in one edit, so they are stored together.
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.accessTokenKey] = first
            preferences[PreferenceKeys.refreshTokenKey] = second
        }
    }

    override suspend fun clearCancellationPushCache() {
        context.dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.cancellationPushCacheKey)
        }
    }

    // Moves a value left in the regular store over to the persistent store.
    override suspend fun getOrFetchBoolean(): Boolean {
        val cachedValue =
            context.dataStore.data.first()[PreferenceKeys.subtitlesDefaultStateKey]

        if (cachedValue != null) {
            // The value is removed from the regular store first, so later calls skip this branch
            // and read the persistent store.
            context.dataStore.edit { preferences ->
                preferences.remove(PreferenceKeys.subtitlesDefaultStateKey)
            }
            context.persistentDataStore.edit { preferences ->
                preferences[PreferenceKeys.subtitlesDefaultStateKey] = cachedValue
            }
            return cachedValue
        }

        val fetchedValue =
            context.persistentDataStore.data.first()[PreferenceKeys.subtitlesDefaultStateKey] ?: false

        // The null check runs inside the edit, so a value stored after the read above is not
        // overwritten with false.
        context.persistentDataStore.edit { preferences ->
            if (preferences[PreferenceKeys.subtitlesDefaultStateKey] == null) {
                preferences[PreferenceKeys.subtitlesDefaultStateKey] = false
            }
        }

        return fetchedValue
    }
}
