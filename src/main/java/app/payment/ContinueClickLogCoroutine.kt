/*
 * Sends the unlock__continue__click analytics event for a chosen product, run as a suspend block.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope

/**
 * Loggt einen Klick auf “Continue” und sendet die entsprechenden Analyse-Events.
 *
 * @param productId Die ID des ausgewählten Produkts.
 */
class ContinueClickLogCoroutine(
    private val viewModel: UnlockClickTracker,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The stored goal wins, and the user is fetched only when it is null; with neither, the
        // goal key is sent as null.
        val goal = viewModel.analyticsInfo.userGoal ?: viewModel.userRepository.getUser()?.mainUserGoal
        // Extra params are spread last, so a key they share with a fixed entry replaces it.
        viewModel.analyticsManager.trackEvent("unlock__continue__click", mutableMapOf("screen_name" to viewModel.analyticsInfo.screenName, "main_user_goal" to goal?.key, "product" to productId, "screen_order" to viewModel.analyticsInfo.screenPosition, *viewModel.analyticsInfo.source.let { mutableListOf("type" to it) }.toTypedArray(), *(viewModel.analyticsInfo.additionalParams ?: mutableMapOf<String, Any?>()).toList().toTypedArray()))
    }
}
