/*
 * Applies one property map to analytics. Keys with values are registered as global params on the
 * AnalyticsManager that TrackOnboardingUseCase holds. Keys mapped to null are unregistered from
 * every tracker, but only after the licence is accepted.
 */
package app.user

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class PropertyMapCollector(
    private val analyticsManager: TrackOnboardingUseCase,
) : FlowCollector<Map<String, Any?>> {
    override suspend fun emit(values: Map<String, Any?>) {
        // For example, {a=1, b=null} registers {a=1} and removes [b].
        val registerParams = values.filter { it.value != null }.mapValues { it.value!! }
        analyticsManager.analyticsManager.registerGlobalParams(registerParams)

        val removeFromParams = values.filter { it.value == null }.keys.toList()
        // Only the removal step is guarded: a failure there is logged, while a failure in
        // registration propagates.
        try {
            if (analyticsManager.analyticsManager.isLicenceAccepted()) {
                analyticsManager.analyticsManager.analytics.forEach { tracker ->
                    tracker.unregisterProperties(removeFromParams)
                }
            }
        } catch (ex: Exception) {
            Log.e("ANALYTICS_EVENT", "Error while removing user properties",ex)
        }
    }
}
