package app.user

import app.auth.model.SocialAuthData
import app.auth.model.SocialAuthRequestParams
import app.cycle4.SessionSyncManager
import analytics.AnalyticsManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import state.ValueProcessor

/**
 * Saves the authenticated user and tracks analytics after authentication.
 *
 * Responsibilities:
 * - Requires a value from [SessionSyncManager.createPrefsRequest]
 * - Collects analytics metadata (Firebase app instance id, IDFA, AppsFlyer id, push token)
 * - Saves the user via [SessionSyncManager.fetchAndSaveItem]
 * - Runs the user data sync use cases for an existing user
 * - Tracks authentication status (sign-in vs. sign-up)
 *
 * @param userRepository Repository for managing user data
 * @param analyticsManager Provides analytics metadata such as IDFA and AppsFlyer ID
 * @param syncUserDataUseCase Syncs user data
 * @param scheduleUserDataSyncUseCase Schedules user data sync
 */
class SyncUserOnSignInUseCase(
  private val userRepository: SessionSyncManager,
  private val analyticsManager: AnalyticsManager,
  val syncUserDataUseCase: ResetCycleDataUseCase,
  val scheduleUserDataSyncUseCase: ScheduleUserDataSyncUseCase,
) : ValueProcessor<SocialAuthData, Boolean>() {

  /**
   * Executes the synchronization process.
   *
   * @param value Authentication data from social provider.
   * @return `true` if user is registered, `false` otherwise.
   */
  override suspend fun execute(value: SocialAuthData) = onUserAuthenticated(value)

  /**
   * Handles the main synchronization logic when a user authenticates.
   *
   * @param socialAuthData Authentication request data.
   * @return `true` if user is registered, `false` otherwise.
   */
  suspend fun onUserAuthenticated(socialAuthData: SocialAuthData): Boolean {
    // This throws IllegalArgumentException before any token lookup or save if the prefs flow has
    // no value.
    requireNotNull(userRepository.createPrefsRequest().firstOrNull())
    // A failed instance id lookup is tolerated and sent as null.
    val firebaseAppInstanceId: String? = try {
      Firebase.analytics.appInstanceId.await()
    } catch (e: Exception) {
      null
    }
    val authProvider = socialAuthData.provider
    val accessToken = socialAuthData.token
    val name = socialAuthData.name
    // A missing advertising id or AppsFlyer id is sent as the literal string "null".
    val idfa: String = analyticsManager.fetchAdvertisingId() ?: "null"
    val appsFlyerId: String =
      analyticsManager.getAppsFlyer()?.let { it.appsFlyerLib.getAppsFlyerUID(it.application) } ?: "null"
    // This lookup is not caught, so a push token failure aborts the whole sign-in.
    val pushToken: String = FirebaseMessaging.getInstance().token.await()
    val authRequestParams = SocialAuthRequestParams(
      provider = authProvider,
      token = accessToken,
      userName = name,
      idfa = idfa,
      appsflyerId = appsFlyerId,
      pushToken = pushToken,
      firebaseAppId = firebaseAppInstanceId,
    )
    // True is treated as an existing account. Data sync then runs, and the event is user_sign_in.
    // False reports user_sign_up.
    val hasRegistration = userRepository.fetchAndSaveItem(authRequestParams, false)
    if (hasRegistration) {
      syncUserData()
    }
    val eventName = if (hasRegistration) "user_sign_in" else "user_sign_up"
    // If there is no current user, user_id is sent as an empty string.
    analyticsManager.trackEvent(
      eventName,
      mapOf(
        "user_id" to (userRepository.getCurrentUser()?.userId?.toString() ?: "")
      )
    )
    return hasRegistration
  }

  private suspend fun syncUserData() {
    // coroutineScope waits for both jobs to finish. A failure in either one cancels the other and
    // propagates to the caller.
    coroutineScope {
      launch { syncUserDataUseCase() }
      launch { scheduleUserDataSyncUseCase() }
    }
  }
}
