/*
 * Keeps the signed-in user's data in step across the network API, the Room database and the
 * DataStore preferences, casting each injected source to its concrete class before use. The
 * sign-in and sign-up paths fetch a response, store its access and refresh tokens, save the
 * returned user and set the analytics user id. applyItemChange also wipes all local tables and
 * preferences first when a different user id arrives. Session tracking keeps rows in
 * user_sessions: onAppForeground either extends the newest row or, after more than 30 minutes,
 * inserts a new one, and only a new session reaches logSessionStart.
 */
package app.cycle4

import analytics.AnalyticsManager
import android.database.Cursor
import androidx.datastore.preferences.core.edit
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.analytics.AnalyticsManager as FirebaseAnalyticsManager
import app.auth.model.EmailAuthRequestParams
import app.auth.model.EmailSignUpData
import app.auth.model.SignUpResponse
import app.auth.model.SocialAuthRequestParams
import app.auth.model.TokenAuthRequestParams
import app.auth.model.UserProfile
import app.billing.BillingManager
import app.billing2.BillingSource
import app.config.AppPreferences
import app.config.PrefsDataSource
import app.config.PreferenceFlowMapper
import app.config.PreferenceKeys
import app.constants.OptionRange
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.cycle.model.AnonymousSignUpData
import app.cycle.model.RestorePurchaseData
import app.cycle.model.UserSession
import app.data.dao.SetUsersPaidCallable
import app.data.model.TimestampedIdEntity
import app.cycles.toEpochMillis
import app.network.NetworkApi
import app.network.NetworkDataSource
import app.serialization.ModelSerializer
import app.serialization2.DateConverters
import io.ktor.client.request.delete
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.time.LocalDateTime
import java.util.concurrent.Callable
import java.time.temporal.ChronoUnit

/**
 * The name use cases give the user repository.
 */
typealias UserRepository = SessionSyncManager

/**
 * The sources are declared by their general types but cast with as to AppLocalDataSource,
 * AppPreferences, NetworkApi or BillingManager inside the methods. Any other implementation makes
 * those methods throw ClassCastException.
 */
class SessionSyncManager(
    val networkDataSource: NetworkDataSource,
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    val analyticsManager: AnalyticsManager,
    val firebaseAnalytics: FirebaseAnalyticsManager,
    val userDebugTransformer: ModelSerializer,
    val billingManager: BillingSource
) {
    /**
     * Saves a user coming from the server. An incoming copy that is unsynced, or whose consent is
     * unsynced, is saved unchanged. Otherwise the three consent flags are taken from the stored
     * row while that row's consent is still pending. For example, stored adsTrackingConsentAgreed
     * true with isConsentSynced false, and incoming false, saves true.
     */
    suspend fun applyUserUpdate(localUser: UserProfile) {
        when {
            !localUser.isSynced || !localUser.isConsentSynced ->
                (dbDataSource as AppLocalDataSource).saveUser(localUser)
            else -> {
                val currentUser = getCurrentUser()
                // Keep the stored consent values while they have not been synced yet
                val user: UserProfile = if (currentUser != null && !currentUser.isConsentSynced) {
                    localUser.copy(
                        adsTrackingConsentAgreed = currentUser.adsTrackingConsentAgreed,
                        healthDataConsentAgreed = currentUser.healthDataConsentAgreed,
                        appImprovementConsentAgreed = currentUser.appImprovementConsentAgreed
                    )
                } else {
                    localUser
                }
                (dbDataSource as AppLocalDataSource).saveUser(user)
            }
        }
    }


    /**
     * Merges the returned user through applyUserUpdate, so the pending-consent rule there applies.
     */
    suspend fun syncUsersByIds(ids: Set<Long>) {
        val user = (networkDataSource as NetworkApi).sendAndroidPurchase(ids)
        applyUserUpdate(user)
    }


    /**
     * Same merge path as syncUsersByIds, with the key set sent through sendSubscription.
     */
    suspend fun syncUsersByKeys(keys: Set<String>) {
        val user = (networkDataSource as NetworkApi).sendSubscription(keys)
        applyUserUpdate(user)
    }


    /**
     * Returns true only when applyItemChange found a different stored user and cleared local data.
     * isForceReplace is passed to the request unchanged.
     */
    suspend fun fetchAndSaveItem(request: SocialAuthRequestParams, isForceReplace: Boolean): Boolean {
        val response = (networkDataSource as NetworkApi).signInWithSocialAuth(request, isForceReplace)
        return applyItemChange(response)
    }


    suspend fun fetchAndSaveDetail(request: EmailAuthRequestParams, isForceReplace: Boolean): Boolean {
        val response = (networkDataSource as NetworkApi).signInWithEmail(request, isForceReplace)
        return applyItemChange(response)
    }


    /**
     * Same result rule as the social and email sign-ins, with no force flag.
     */
    suspend fun fetchAndSaveList(tokenRequest: TokenAuthRequestParams): Boolean {
        val response = (networkDataSource as NetworkApi).signInWithToken(tokenRequest)
        return applyItemChange(response)
    }


    /**
     * Saves the returned user directly, without the consent merge, token storage or analytics id
     * that other paths perform.
     */
    suspend fun fetchAndSaveUser(email: String, otpCode: String) {
        val user = (networkDataSource as NetworkApi).changeEmail(email, otpCode)
        (dbDataSource as AppLocalDataSource).saveUser(user)
    }


    /**
     * Tables are emptied before preferences, so a throw from clearAllTables leaves the preferences
     * untouched.
     */
    suspend fun clearLocalData() {
        (dbDataSource as AppLocalDataSource).database.clearAllTables()
        (prefsDataSource as AppPreferences).clear()
    }


    suspend fun uploadUserData() {
        val source = networkDataSource as NetworkApi
        // The DELETE on the user endpoint runs first, so if it throws, no local data is removed.
        source.client.delete("user")
        clearLocalData()
    }


    suspend fun fetchAndSaveRequest(registrationData: EmailSignUpData) {
        // Stores tokens, then the user row, then the analytics id. No user-switch check is made
        // here, unlike applyItemChange.
        val requestData = (networkDataSource as NetworkApi).signUpWithEmail(registrationData)
        (prefsDataSource as AppPreferences).putString(requestData.accessToken, requestData.refreshToken)
        (dbDataSource as AppLocalDataSource).saveUser(requestData.user)
        analyticsManager.setUserId(requestData.user.userId.toString())
    }


    /**
     * Returns the currency code of the first product detail found. Any exception, including
     * first() on an empty result, yields null, and finally ends the connection even after a failed
     * start.
     */
    suspend fun fetchSubscriptionToken(productId: String): String? {
        val billing = billingManager as BillingManager
        return try {
            billing.startConnection()
            val details = billing.queryProductDetails(setOf(productId))
            details.first().priceCurrencyCode
        } catch (e: Exception) {
            null
        } finally {
            billing.endConnection()
        }
    }


    suspend fun getCurrentUser(): UserProfile? {
        return (dbDataSource as AppLocalDataSource).getUser()
    }


    fun observeUserState(): Flow<UserProfile?> {
        return (dbDataSource as AppLocalDataSource).observeUser()
    }


    /**
     * Blocking Room query for the row with the latest created_at. assertNotSuspendingTransaction
     * throws if this runs inside a suspending transaction.
     */
    fun getLatestSession(): UserSession? {
        val sessionDao = (dbDataSource as AppLocalDataSource).database.userSessionDao()
        val converters = DateConverters
        val sql = "SELECT * FROM user_sessions ORDER BY created_at DESC Limit 1"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val baseDb = sessionDao.database
        baseDb.assertNotSuspendingTransaction()
        val cursor: Cursor = query(baseDb, statement, false, null)
        val item: TimestampedIdEntity?
        try {
            val index = getColumnIndexOrThrow(cursor, "id")
            val createdAt = getColumnIndexOrThrow(cursor, "created_at")
            val updatedAt = getColumnIndexOrThrow(cursor, "updated_at")
            // An empty table gives null. A row whose created_at or updated_at is null throws
            // IllegalStateException through error().
            item = if (cursor.moveToFirst()) {
                TimestampedIdEntity(
                    id = if (cursor.isNull(index)) null else cursor.getInt(index),
                    createdAt = converters.fromTimestamp(
                        if (cursor.isNull(createdAt)) null else cursor.getLong(createdAt)
                    ) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL."),
                    updatedAt = converters.fromTimestamp(
                        if (cursor.isNull(updatedAt)) null else cursor.getLong(updatedAt)
                    ) ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                )
            } else {
                null
            }
        } finally {
            // Runs even when error() throws, so the cursor is closed and the statement is returned
            // to Room's pool.
            cursor.close()
            statement.release()
        }
        return item?.let { UserSession(id = it.id, createdAt = it.createdAt, updatedAt = it.updatedAt) }
    }


    /**
     * Room re-runs the Callable whenever user_sessions changes and emits a fresh list in ascending
     * created_at order. The false argument means the query runs without a transaction.
     */
    fun observeAllSessions(): Flow<List<UserSession>> {
        val sessionDao = (dbDataSource as AppLocalDataSource).database.userSessionDao()
        val query = "SELECT * FROM user_sessions ORDER BY created_at"
        return CoroutinesRoom.createFlow(
            sessionDao.database,
            false,
            arrayOf("user_sessions"),
            Callable {
                val stmt = RoomSQLiteQuery.acquire(query, 0)
                // use closes the cursor and finally releases the statement, including when mapping
                // throws.
                try { androidx.room.util.query(sessionDao.database, stmt, false, null).use { cursor ->
                    val index = getColumnIndexOrThrow(cursor, "id")
                    val createdAt = getColumnIndexOrThrow(cursor, "created_at")
                    val updatedAt = getColumnIndexOrThrow(cursor, "updated_at")
                    buildList {
                        // moveToNext starts before the first row, so an empty table yields an
                        // empty list.
                        while (cursor.moveToNext()) {
                            add(
                                UserSession(
                                    id = if (cursor.isNull(index)) null else cursor.getInt(index),
                                    createdAt = DateConverters.fromTimestamp(cursor.getLong(createdAt))!!,
                                    updatedAt = DateConverters.fromTimestamp(cursor.getLong(updatedAt))!!,
                                )
                            )
                        }
                    }
                } } finally { stmt.release() }
            }
        )
    }


    /**
     * Each DataStore snapshot goes to PreferenceFlowMapper along with this flow's collector and
     * 19. That mapper decides whether a pair or null is emitted.
     */
    fun createPrefsRequest(): Flow<Pair<String, String>?> {
        val preferences = prefsDataSource as AppPreferences
        val data = with(preferences) { context.dataStore }.data
        return flow { data.collect(PreferenceFlowMapper(this, 19)) }
    }


    /**
     * Both timestamps share one now() value, and the id is left null.
     */
    suspend fun insertSessionNow() {
        val time = LocalDateTime.now()
        (dbDataSource as AppLocalDataSource).saveUserSession(
            UserSession(
                id = null,
                createdAt = time,
                updatedAt = time
            )
        )
    }


    /**
     * Reads only the first emitted value. The push-token DELETE is sent only when that value is
     * non-null. Local data is cleared either way, but only after the request, so a failed request
     * leaves it intact.
     */
    suspend fun uploadPushToken() {
        val pushToken = createPrefsRequest().first()
        if (pushToken != null) {
            val api = networkDataSource as NetworkApi
            api.client.delete("user/push-token")
        }
        clearLocalData()
    }


    /**
     * With no stored user this returns false and clears nothing. For example, stored userId 7 and
     * response userId 9 clears everything, saves the tokens and user 9, and returns true.
     */
    suspend fun applyItemChange(response: SignUpResponse): Boolean {
        val currentUser = getCurrentUser()
        // A different account signed in: local data of the previous one is dropped
        val dropUnsyncedData = currentUser != null && currentUser.userId != response.user.userId
        if (dropUnsyncedData) {
            clearLocalData()
        }
        (prefsDataSource as AppPreferences).putString(response.accessToken, response.refreshToken)
        (dbDataSource as AppLocalDataSource).saveUser(response.user)
        analyticsManager.setUserId(response.user.userId.toString())
        return dropUnsyncedData
    }


    /**
     * Returns the cached userCurrencyKey value when present. Otherwise it asks billing about the
     * last entry of OptionRange.productIds and stores the result. A null result removes the key,
     * so the lookup is repeated on the next call.
     */
    suspend fun getStoredToken(): String? {
        val source = prefsDataSource as AppPreferences
        val data = with(source) { context.dataStore }.data
        val stored = data.first()[PreferenceKeys.userCurrencyKey]
        if (stored != null) {
            return stored
        }
        val item = OptionRange.productIds.last()
        val result = fetchSubscriptionToken(item)
        with(source) { context.dataStore }.edit { if (result != null) it[PreferenceKeys.userCurrencyKey] = result else it.remove(PreferenceKeys.userCurrencyKey) }
        return result
    }


    /**
     * A null response returns true and stores nothing. A response is stored like a sign-up, and
     * the method returns false.
     */
    suspend fun processRequest(requestData: RestorePurchaseData): Boolean {
        val source = networkDataSource as NetworkApi
        val response = source.restorePurchase(requestData) ?: return true
        (prefsDataSource as AppPreferences).putString(response.accessToken, response.refreshToken)
        (dbDataSource as AppLocalDataSource).saveUser(response.user)
        analyticsManager.setUserId(response.user.userId.toString())
        return false
    }


    /**
     * Overwrites any earlier value of ignoreUserCurrencyKey.
     */
    suspend fun setFlag(flag: Boolean) {
        val source = prefsDataSource as AppPreferences
        with(source) { context.dataStore }.edit { it[PreferenceKeys.ignoreUserCurrencyKey] = flag }
    }


    /**
     * Same storage order as fetchAndSaveRequest, with no check for a different stored user.
     */
    suspend fun fetchAndSaveSetting(request: AnonymousSignUpData) {
        val source = networkDataSource as NetworkApi
        val response = source.signUpAnonymously(request)
        (prefsDataSource as AppPreferences).putString(response.accessToken, response.refreshToken)
        (dbDataSource as AppLocalDataSource).saveUser(response.user)
        analyticsManager.setUserId(response.user.userId.toString())
    }


    /**
     * The first-launch value is read before anything else and reset to false in
     * persistentDataStore. The reset happens even when the method later returns early without
     * logging.
     */
    suspend fun onAppForeground(isFromPush: Boolean) {
        val oldPrefs = prefsDataSource as AppPreferences
        val isFirstLaunch = oldPrefs.getOrFetchBoolean()
        val lastSession = getLatestSession()
        if (isFirstLaunch) {
            with(oldPrefs) { context.persistentDataStore }.edit { it[PreferenceKeys.firstLaunchKey] = false }
        }
        when {
            lastSession != null -> {
                val now = LocalDateTime.now()
                // Whole minutes, truncated. With updatedAt 10:00, a now of 10:31 gives 31 and
                // inserts a new row. A now of 10:30:59 gives 30, so the old row is extended and
                // the method returns without logging.
                val minutesSinceLast = ChronoUnit.MINUTES.between(lastSession.updatedAt, now)
                // More than 30 minutes of inactivity starts a new session
                when {
                    minutesSinceLast > 30L -> insertSessionNow()
                    else -> {
                        (dbDataSource as AppLocalDataSource).saveUserSession(lastSession.copy(updatedAt = now))
                        return
                    }
                }
            }
            else -> insertSessionNow()
        }
        logSessionStart(isFirstLaunch, isFromPush)
    }


    /**
     * first_launch goes only to firebaseAnalytics, while session_start goes to analyticsManager.
     * environment is always the literal prod.
     */
    suspend fun logSessionStart(isFirstLaunch: Boolean, isFromPush: Boolean) {
        val localDataSource = dbDataSource as AppLocalDataSource
        val user = localDataSource.getUser()
        val environment = "prod"
        // A null or zero count reports 1, so session_amount is never below 1.
        val sessionsAmount = (localDataSource.getUserSessionCount() ?: 0).coerceAtLeast(1)
        if (isFirstLaunch) {
            firebaseAnalytics.logEvent("first_launch")
        }
        analyticsManager.trackEvent(
            "session_start",
            mapOf(
                "first_launch" to isFirstLaunch,
                "from_push" to isFromPush,
                "session_amount" to sessionsAmount,
                "cycle_regularity" to user?.defaultCycleRegularity?.key,
                "environment" to environment
            )
        )

        val preferences = prefsDataSource as AppPreferences
        val commonData = preferences.isCommonDataLoaded()
        // Runs only when isCommonDataLoaded is true and this is exactly the third session. At 4 or
        // more it never fires.
        if (!commonData || sessionsAmount != 3) {
            return
        }
        val wasSent = preferences.wasMarkedAsSent("action_a")
        // The event is tracked only when wasMarkedAsSent returns false, and it is marked as sent
        // right after.
        if (!wasSent) {
            analyticsManager.trackEvent("action_a", null)
            preferences.markAsSent("action_a")
        }
    }


    /**
     * Saves the user, sets the analytics id, then records the current local time, as toEpochMillis
     * gives it, under userSyncDateKey.
     */
    suspend fun recordUserActivity(user: UserProfile) {
        (dbDataSource as AppLocalDataSource).saveUser(user)
        analyticsManager.setUserId(user.userId.toString())
        val time = LocalDateTime.now()
        val preferences = prefsDataSource as AppPreferences
        with(preferences) { context.dataStore }.edit { it[PreferenceKeys.userSyncDateKey] = time.toEpochMillis() }
    }


    /**
     * Stores isPaid under userForcePremiumKey, then runs SetUsersPaidCallable with the same flag
     * inside a Room transaction, as the true argument requests.
     */
    suspend fun clearUserData(isPaid: Boolean) {
        val source = prefsDataSource as AppPreferences
        with(source) { context.dataStore }.edit { it[PreferenceKeys.userForcePremiumKey] = isPaid }
        val userDao = (dbDataSource as AppLocalDataSource).database.userQueryDao()
        CoroutinesRoom.execute(userDao.database, true, SetUsersPaidCallable(userDao, isPaid))
    }


    /**
     * Pending consent is sent first. A user that is otherwise synced keeps that response and stops
     * there. An unsynced user discards the consent response and is sent whole with updateUser. A
     * missing or synced user is refetched with getUser, and either result goes through
     * recordUserActivity.
     */
    suspend fun refreshUserSession() {
        val user = getCurrentUser()
        if (user != null && !user.isConsentSynced) {
            val source = networkDataSource as NetworkApi
            val updatedUser = source.updateUserConsent(user)
            if (user.isSynced) {
                recordUserActivity(updatedUser)
                return
            }
        }
        val userToSend = when {
            user == null || user.isSynced -> null
            else -> user
        }
        val source = networkDataSource as NetworkApi
        val result = when (userToSend) {
            null -> source.getUser()
            else -> source.updateUser(userToSend)
        }
        recordUserActivity(result)
    }


    /**
     * Does nothing when no session row exists. Otherwise it moves the latest row's updatedAt to
     * now, without the 30-minute check that onAppForeground applies.
     */
    suspend fun touchSession() {
        val session = getLatestSession() ?: return
        val newUpdatedAt = LocalDateTime.now()
        (dbDataSource as AppLocalDataSource).saveUserSession(session.copy(updatedAt = newUpdatedAt))
    }
}
