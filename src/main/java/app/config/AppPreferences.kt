/*
 * Keeps app settings and session data in two Preferences DataStores on the Context: "preferences",
 * which clear() wipes on sign-out, and "persistent_prefs", which keeps the device id and other
 * values across sign-outs. One-off reads take a snapshot with data.first(), while the Flow members
 * map data so collectors see every later edit. Each write runs inside edit, so all keys changed in
 * one block commit together. Structured values such as highlight params, onboarding flows and
 * cancellation push info are stored as JSON through the injected Json, some written by helper
 * classes that take the MutablePreferences. Dates and times are stored as epoch-millisecond Longs.
 */
package app.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.bootstrap.Environment
import app.content2.ContentRequestParams
import app.chat.model.ChatsRequestParams
import app.content2.CoursesListRequestParams
import app.cycle.model.CycleDayType
import app.cycles.epochMillisToDateTime
import app.datastore.cache.ObFlowCacheModel
import app.datastore.cache.ScreenConfigCacheModel
import app.datastore.cache.ScreenDataCacheModel
import app.datastore.cache.SymptomHighlightsRequestParamsCache
import app.model2.PregnancyGoal
import app.notify.NotificationType2
import app.onboarding7.ObFlow
import app.cycles.toEpochMillis
import highlight.PhaseHighlightsRequestParams
import highlight.SymptomHighlightsRequestParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/**
 * context and json are public because helper writers such as SaveUserJson and SaveEventJson reach
 * back for the owner's json.
 */
class AppPreferences(
    override val context: Context,
    val json: Json
) : PrefsDataSource {

    /**
     * Holds every key that clear() removes: tokens, flags, sync dates and cached JSON.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

    /**
     * Nothing here is removed by clear(), so values here outlive a sign-out.
     */
    val Context.persistentDataStore: DataStore<Preferences> by preferencesDataStore(name = "persistent_prefs")

    /**
     * A stored id is returned as is; otherwise a random UUID is offered, but the edit writes it
     * only if the key is still empty. edit returns the committed snapshot, so the id that really
     * ended up stored is returned, even if another caller stored one first.
     */
    override suspend fun getOrCreateId(): String {
        val existingId = context.persistentDataStore.data.first()[PreferenceKeys.deviceUuidKey]

        if (existingId != null) {
            return existingId
        }

        val newId = UUID.randomUUID().toString()

        val storedPreferences = context.persistentDataStore.edit { preferences ->
            if (preferences[PreferenceKeys.deviceUuidKey] == null) {
                preferences[PreferenceKeys.deviceUuidKey] = newId
            }
        }

        return storedPreferences[PreferenceKeys.deviceUuidKey] ?: newId
    }

    // Stores the value under the given key and returns the previous one.
    suspend fun replaceString(key: String, value: String): String? {
        // previous is null when the key was never set; the key is built from the raw string, so
        // the same string always addresses the same entry.
        val previous = context.persistentDataStore.data.first()[stringPreferencesKey(key)]

        context.persistentDataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }

        return previous
    }

    override suspend fun awaitEnvironment(): Environment {
        // No stored preference is read: LOCAL when the backend.url setting is given, else PROD.
        return flow { emit(Environment.fromSettings()) }.first()
    }

    suspend fun getCancellationPushEnabledFlow(): Boolean {
        // Comparing with true makes a missing key read as false.
        return context.persistentDataStore.data.first()[PreferenceKeys.cancellationPushEnabledKey] == true
    }

    suspend fun putTestFlag(isTestDevice: Boolean) {
        // Kept in the regular store, so clear() resets it.
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.testDeviceKey] = isTestDevice
        }
    }

    /**
     * The key is "show_course_promotion_" plus the given key, and it is set to false rather than
     * removed.
     */
    suspend fun hideCoursePromotion(key: String) {
        context.dataStore.edit { preferences ->
            ClearCoursePromotionFlag(key).run(preferences)
        }
    }

    /**
     * Two separate snapshots are read; a pair comes back only when both tokens are present, so an
     * access token without a refresh token gives null.
     */
    override suspend fun getStringPair(): Pair<String, String>? {
        val accessToken = context.dataStore.data.first()[PreferenceKeys.accessTokenKey]
        val refreshToken = context.dataStore.data.first()[PreferenceKeys.refreshTokenKey]

        return if (accessToken != null && refreshToken != null) {
            accessToken to refreshToken
        } else {
            null
        }
    }

    /**
     * A null params removes the cached entry instead of storing JSON.
     */
    override suspend fun saveHighlightsRequestParams(params: PhaseHighlightsRequestParams?) {
        context.dataStore.edit { preferences ->
            SaveUserJson(
                request = params,
                app = this
            ).run(preferences)
        }
    }

    /**
     * One boolean key per event name, so each event is tracked on its own; clear() drops these,
     * after which events read as unsent again.
     */
    override suspend fun markAsSent(eventName: String) {
        context.dataStore.edit { preferences ->
            preferences[booleanPreferencesKey("appsflyer_${eventName}_was_sent")] = true
        }
    }

    /**
     * A key never written reads as false.
     */
    override suspend fun wasMarkedAsSent(eventName: String): Boolean {
        return context.dataStore.data.first()[booleanPreferencesKey("appsflyer_${eventName}_was_sent")]
            ?: false
    }

    /**
     * Uses symptomsUpdatesCountKey; a missing count counts as 0, so the first call stores and
     * returns 1, the next 2.
     */
    suspend fun incrementAppLaunchesCount(): Int {
        val current = context.dataStore.data.first()[PreferenceKeys.symptomsUpdatesCountKey] ?: 0
        val newCount = current + 1

        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.symptomsUpdatesCountKey] = newCount
        }

        return newCount
    }

    // Stores the flag and returns the previous value.
    suspend fun setSubscriptionStatusLoggedFlag(flag: Boolean): Boolean {
        // A missing key reads as false, so the first call returns false whatever flag is given.
        val previous = context.dataStore.data.first()[PreferenceKeys.subscriptionStatusLoggedKey] ?: false

        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.subscriptionStatusLoggedKey] = flag
        }

        return previous
    }

    // Stores whether the menstruation NPS trigger was used and returns the previous value.
    suspend fun storeDataBoolean(flag: Boolean): Boolean {
        // Same read-then-store shape as setSubscriptionStatusLoggedFlag, with missing read as
        // false.
        val previous = context.dataStore.data.first()[PreferenceKeys.wasMenstruationTriggerUsedKey] ?: false
        context.dataStore.edit { preferences -> preferences[PreferenceKeys.wasMenstruationTriggerUsedKey] = flag }
        return previous
    }

    /**
     * Both tokens go in one edit, so observers see the old pair or the new pair, never one of
     * each.
     */
    override suspend fun putString(first: String, second: String) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.accessTokenKey] = first
            preferences[PreferenceKeys.refreshTokenKey] = second
        }
    }

    /**
     * Removes the JSON that SaveEventJson writes under the same key.
     */
    suspend fun clearCancellationPushCache() {
        context.dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.cancellationPushCacheKey)
        }
    }

    // Moves a value left in the regular store over to the persistent store.
    suspend fun getOrFetchBoolean(): Boolean {
        val cachedValue =
            context.dataStore.data.first()[PreferenceKeys.subtitlesDefaultStateKey]

        if (cachedValue != null) {
            // The value is copied to the persistent store, then removed from the regular store, so
            // later calls skip this branch and read the persistent store.
            context.persistentDataStore.edit { preferences ->
                preferences[PreferenceKeys.subtitlesDefaultStateKey] = cachedValue
            }
            context.dataStore.edit { preferences ->
                preferences.remove(PreferenceKeys.subtitlesDefaultStateKey)
            }
            return cachedValue
        }

        // Reached only when the regular store had no value; an empty persistent store gives false.
        val fetchedValue =
            context.persistentDataStore.data.first()[PreferenceKeys.subtitlesDefaultStateKey] ?: false

        // Writes false only when the key is absent, so a stored true is kept. On a first-ever call
        // with neither store set, false is stored and returned.
        context.persistentDataStore.edit { preferences ->
            if (preferences[PreferenceKeys.subtitlesDefaultStateKey] == null) {
                preferences[PreferenceKeys.subtitlesDefaultStateKey] = false
            }
        }

        return fetchedValue
    }

    // Read by PrefsReader, the main view model's isAccessByAgeDenied: the flag that the age limit sets.
    override val isPremium: Flow<Boolean> =
        context.dataStore.data.map { it[PreferenceKeys.accessByAgeDeniedKey] ?: false }

    /**
     * Each emission is cast to the cache model, and null passes through as null. The stored phase
     * string is turned back into a CycleDayType by matching keyValue; first throws if no entry
     * matches.
     */
    override val highlightsRequestParams: Flow<SymptomHighlightsRequestParams?> =
        IndexedOwnerWrapper(context.dataStore.data, this, 6).map {
            (it as SymptomHighlightsRequestParamsCache?)?.let { cache ->
                SymptomHighlightsRequestParams(
                    userGoal = PregnancyGoal.Companion.transform(cache.userGoal),
                    cyclePhase = cache.cyclePhase?.let { phase -> CycleDayType.entries.first { type -> type.keyValue == phase } },
                    symptoms = cache.symptoms,
                    excludeAdultContent = cache.excludeAdultContent,
                )
            }
        }

    // A reminder is on until the user switches it off.
    override fun getRemindersPrefsFlow(type: NotificationType2): Flow<Boolean> =
        flow<Any?> { context.dataStore.data.collect(NotificationPrefsFlow(this, type, 0)) }.map { it as Boolean? ?: true }

    /**
     * Token expiry is stored as epoch millis; an absent key maps to null.
     */
    override fun getDataStoreFlow(): Flow<LocalDateTime?> =
        context.dataStore.data.map { it[PreferenceKeys.accessTokenExpDateKey]?.epochMillisToDateTime() }

    /**
     * Written here in the same epoch-millis form that getDataStoreFlow reads back.
     */
    suspend fun putAccessTokenValidityPeriod(validUntil: LocalDateTime) {
        context.dataStore.edit { it[PreferenceKeys.accessTokenExpDateKey] = validUntil.toEpochMillis() }
    }

    // Signs out: everything of the regular store goes; the persistent store (device id) stays.
    override suspend fun clear() {
        context.dataStore.edit { it.clear() }
    }

    /**
     * The answer comes only from the events-tracking flag key, and a missing key counts as false.
     */
    override suspend fun isCommonDataLoaded(): Boolean =
        context.dataStore.data.first()[PreferenceKeys.shouldTrackAppsflyerEventsKey] ?: false

    /**
     * Phase IDs and symptom-feed IDs go under separate keys, so each can be replaced or cleared
     * without touching the other.
     */
    override suspend fun persistHighlights(ids: List<String>?) = saveIds(PreferenceKeys.phaseDailyHighlightsIdsKey, ids)

    override suspend fun persistPreviews(ids: List<String>?) = saveIds(PreferenceKeys.symptomDailyHighlightsIdsKey, ids)

    /**
     * Lists are stored as string sets, so duplicates collapse: ["a","b","a"] is kept as {"a","b"}.
     * A null list removes the key instead.
     */
    private suspend fun saveIds(key: Preferences.Key<Set<String>>, ids: List<String>?) {
        context.dataStore.edit { if (ids == null) it.remove(key) else it[key] = ids.toSet() }
    }

    override suspend fun saveSymptomHighlightsRequestParams(params: SymptomHighlightsRequestParams?) {
        context.dataStore.edit { SerializedUserSaver(this, params).save(it) }
    }

    /**
     * Only the day is kept, as epoch millis, through saveDate; getPhaseHighlightsLoadDate reads it
     * back as a LocalDate.
     */
    override suspend fun updateLastSyncDate(date: LocalDate) = saveDate(PreferenceKeys.phaseHighlightsLoadDateKey, date)

    override suspend fun updateLastSyncDateForFeed(date: LocalDate) = saveDate(PreferenceKeys.symptomHighlightsLoadDateKey, date)

    /**
     * Null when the date was never set; the stored millis go through LocalDateTime and then down
     * to the date.
     */
    override suspend fun getSymptomsConfigSyncDate(): LocalDate? =
        context.dataStore.data.first()[PreferenceKeys.symptomsConfigSyncDateKey]?.epochMillisToDateTime()?.toLocalDate()

    override suspend fun setSymptomsConfigSyncDate(date: LocalDate) = saveDate(PreferenceKeys.symptomsConfigSyncDateKey, date)

    /**
     * Shared by the three date setters; a LocalDate becomes epoch millis via toEpochMillis.
     */
    private suspend fun saveDate(key: Preferences.Key<Long>, date: LocalDate) {
        context.dataStore.edit { it[key] = date.toEpochMillis() }
    }

    // The credentials that the highlights requests go with (the signed-up user's access token)
    override suspend fun getHighlightsIdPair(): String? =
        context.dataStore.data.first()[PreferenceKeys.accessTokenKey]

    // The day's highlights: the phase ones, then the symptom feed's.
    override val dailyHighlightIds: Flow<List<String>> = context.dataStore.data.map { prefs ->
        prefs[PreferenceKeys.phaseDailyHighlightsIdsKey].orEmpty().toList() +
            prefs[PreferenceKeys.symptomDailyHighlightsIdsKey].orEmpty().toList()
    }

    /**
     * Reads the key that updateLastSyncDate writes.
     */
    override suspend fun getPhaseHighlightsLoadDate(): LocalDate? =
        context.dataStore.data.first()[PreferenceKeys.phaseHighlightsLoadDateKey]?.epochMillisToDateTime()?.toLocalDate()

    /**
     * Null until setLastPregnancySyncTime has stored a time.
     */
    override suspend fun getLastPregnancySyncTime(): LocalDateTime? =
        context.dataStore.data.first()[PreferenceKeys.pregnancySyncDateKey]?.epochMillisToDateTime()

    override suspend fun setLastPregnancySyncTime(time: LocalDateTime) = saveDateTime(PreferenceKeys.pregnancySyncDateKey, time)

    override suspend fun saveCoursesListParams(params: CoursesListRequestParams) {
        context.dataStore.edit { SerializedCoursesSaver(this, params).save(it) }
    }

    override suspend fun saveContentRequestParams(params: ContentRequestParams) {
        context.dataStore.edit { SerializedFlagSaver(this, params).save(it) }
    }

    override suspend fun saveChatListType(params: ChatsRequestParams) {
        context.dataStore.edit { SerializedReminderSaver(this, params).save(it) }
    }

    /**
     * Shared by setLastPregnancySyncTime and saveLastSyncTime; callers may pass any Long key.
     */
    override suspend fun saveDateTime(key: Preferences.Key<Long>, time: LocalDateTime) {
        context.dataStore.edit { it[key] = time.toEpochMillis() }
    }

    /**
     * Reads the key that saveLastSyncTime writes; an absent key maps to null.
     */
    override fun storedEpoch(): Flow<LocalDateTime?> =
        context.dataStore.data.map { it[PreferenceKeys.savedContentSyncDateKey]?.epochMillisToDateTime() }

    override suspend fun saveLastSyncTime(time: LocalDateTime) = saveDateTime(PreferenceKeys.savedContentSyncDateKey, time)

    // The onboarding flow of each goal, stored as ObFlowCacheModel JSON; PreferenceFlowMapper reads it back.
    override fun getTestGroup(goalKey: String): Flow<ObFlow?> = flow {
        // The key is per goal. Every store emission decodes the JSON again, an absent key gives
        // null, and malformed JSON throws inside the flow. Decoding uses the same json instance
        // that saveTestGroup encodes with.
        context.dataStore.data.map { prefs ->
            prefs[PreferenceKeys.onboardingFlowKey(goalKey)]?.let { json.decodeFromString<ObFlowCacheModel>(it) }
        }.collect(PreferenceFlowMapper(this, 5))
    }

    // Null removes the stored flow.
    override suspend fun saveTestGroup(goalKey: String, testGroup: ObFlow?) {
        // Each goal has its own key, so saving one goal's flow leaves the others untouched.
        val key = PreferenceKeys.onboardingFlowKey(goalKey)
        context.dataStore.edit { prefs ->
            if (testGroup == null) prefs.remove(key) else prefs[key] = json.encodeToString(
                ObFlowCacheModel(testGroup.flowName, testGroup.data.map {
                    // Each screen is stored by its key together with its flags and products; its
                    // config is stored only when present.
                    ScreenDataCacheModel(it.screen.key, it.version, it.isPayment, it.canSkip, it.products,
                        it.screenConfig?.let { config -> ScreenConfigCacheModel(config.skipPosition, config.mediaLink) })
                }, testGroup.deepLinkPaymentName)
            )
        }
    }

    // Once onboarding is complete the stored flow is dropped, so the next fetch asks the backend again.
    override suspend fun updateTestGroup(goalKey: String) = saveTestGroup(goalKey, null)

    // The daily log reminder time is copied from one key to the other.
    override suspend fun saveDailyLogKeys(from: Preferences.Key<Long>, to: Preferences.Key<Long>) {
        // When from holds no value nothing is written, and to keeps whatever it had.
        context.dataStore.edit { prefs -> prefs[from]?.let { prefs[to] = it } }
    }
}
