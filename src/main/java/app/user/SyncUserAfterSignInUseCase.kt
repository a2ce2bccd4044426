/*
 * Signs a user in with one of three credential kinds, then runs the follow-up steps for the new
 * session. Device identifiers are gathered first and attached to every request, and the Marker
 * subtype picks both the request type and the SessionSyncManager call that sends it. After that,
 * the current user is reported to analytics, notification work is enqueued with its time reset,
 * and user data is synced, with a scheduled sync as the fallback when the direct sync throws.
 */
package app.user

import state.ValueProcessor
import android.content.Context
import analytics.AnalyticsManager
import app.auth.model.EmailAuthRequestParams
import app.auth.model.SocialAuthRequestParams
import app.auth.model.TokenAuthRequestParams
import app.cycle4.SessionSyncManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Use case for logging in an existing user with different authentication methods.
 */
class SyncUserAfterSignInUseCase(
    private val context: Context,
    private val userRepository: SessionSyncManager,
    private val analyticsManager: AnalyticsManager,
    private val syncUserDataUseCase: ResetCycleDataUseCase,
    private val scheduleUserDataSyncUseCase: ScheduleUserDataSyncUseCase,
) : ValueProcessor<Marker, Unit>() {

    override suspend fun execute(params: Marker) {
        loginUser(params)
    }

    private suspend fun loginUser(authParams: Marker) {
        // A missing advertising id is sent as the literal text "null", not as an absent value.
        val idfa = analyticsManager.fetchAdvertisingId() ?: "null"
        // The same text is used when no AppsFlyer instance is available.
        val appsflyerId = analyticsManager.getAppsFlyer()?.let { appsFlyer ->
            appsFlyer.appsFlyerLib.getAppsFlyerUID(appsFlyer.application)
        } ?: "null"
        // The push token is awaited before any request is made; each branch asserts it non-null
        // with !!, so a null token throws NullPointerException.
        val firebaseToken: String? = FirebaseMessaging.getInstance().token.await()
        // Failing to get the analytics instance id is not fatal: any Exception turns it into null,
        // which is passed on unchanged.
        val firebaseInstanceId = try {
            Firebase.analytics.appInstanceId.await()
        } catch (e: Exception) {
            null
        }

        when (authParams) {
            is EmailPasswordCredentials -> {
                val loginParams = EmailAuthRequestParams(
                    email = authParams.email,
                    password = authParams.password,
                    idfa = idfa,
                    appsflyerId = appsflyerId,
                    pushToken = firebaseToken!!,
                    firebaseAppId = firebaseInstanceId,
                )

                // Email and social sign-ins pass isForceReplace = true; the token path passes no such
                // argument.
                userRepository.fetchAndSaveDetail(
                    request = loginParams,
                    isForceReplace = true,
                )
            }

            is SocialAction -> {
                val loginParams = SocialAuthRequestParams(
                    provider = authParams.data.provider,
                    token = authParams.data.token,
                    userName = authParams.data.name,
                    idfa = idfa,
                    appsflyerId = appsflyerId,
                    pushToken = firebaseToken!!,
                    firebaseAppId = firebaseInstanceId,
                )

                userRepository.fetchAndSaveItem(
                    request = loginParams,
                    isForceReplace = true,
                )
            }

            is PushTokenAction -> {
                val loginParams = TokenAuthRequestParams(
                    token = authParams.token,
                    idfa = idfa,
                    appsflyerId = appsflyerId,
                    pushToken = firebaseToken!!,
                    firebaseAppId = firebaseInstanceId,
                )

                userRepository.fetchAndSaveList(tokenRequest = loginParams)
            }
        }

        // Reads the user back after the sign-in call; when there is no user, the event carries an
        // empty user_id.
        val user = userRepository.getCurrentUser()
        analyticsManager.trackEvent(
            "user_sign_in",
            mapOf("user_id" to (user?.userId?.toString() ?: ""))
        )

        enqueueNotificationWork(
            resetNotificationTime = true,
            context = context,
        )

        // A sync that throws an Exception is not rethrown; the fallback scheduling runs instead,
        // and any exception it throws propagates to the caller.
        coroutineScope {
            try {
                syncUserDataUseCase()
            } catch (e: Exception) {
                scheduleUserDataSyncUseCase()
            }
        }
    }
}
