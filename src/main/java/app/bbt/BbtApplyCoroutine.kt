/*
 * Tracks the BBT apply analytics event, combining the view model's element analytics with the
 * applied value.
 */
package app.bbt

import kotlinx.coroutines.CoroutineScope

// Coroutine: BBT apply logger
class BbtApplyCoroutine(
    private val viewModel: SymptomsLogViewModel,
    private val value: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val builder = buildMap<String, Any?> {
            putAll(viewModel.buildElementAnalytics())
            // Added after putAll, so this value replaces any action entry the element analytics
            // already holds.
            put("action", value)
        }
        viewModel.analyticsManager.trackEvent("symptoms_log__bbt__apply", builder)
    }
}
