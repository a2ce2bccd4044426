package app.user

import analytics.AnalyticsManager
import app.cycle.model.RestorePurchaseData
import app.cycle4.SessionSyncManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import state.ValueProcessor

/**
 * Restores the given store purchases on the backend, sent with the device's analytics ids
 * (written from its callers: the onboarding and payment view models, the DI definition).
 */
class AnalyticsPropertiesSync(
  private val analyticsManager: AnalyticsManager,
  private val userRepository: SessionSyncManager,
) : ValueProcessor<Set<*>, Boolean>() {

  override suspend fun execute(value: Set<*>) = collectAndSaveAnalytics(value)

  /** True when the backend has nothing to restore (null response), false when the restore was applied. */
  suspend fun collectAndSaveAnalytics(purchases: Set<*>): Boolean {
    // A missing advertising id or AppsFlyer id is sent as the literal string "null".
    val appsFlyerId: String =
      analyticsManager.getAppsFlyer()?.let { it.appsFlyerLib.getAppsFlyerUID(it.application) } ?: "null"
    val idfa: String = analyticsManager.fetchAdvertisingId() ?: "null"
    val pushToken: String = FirebaseMessaging.getInstance().token.await()
    val firebaseAppId: String? = try {
      Firebase.analytics.appInstanceId.await()
    } catch (e: Exception) {
      null
    }
    return userRepository.processRequest(
      RestorePurchaseData(appsFlyerId, idfa, pushToken, firebaseAppId, purchases)
    )
  }
}
