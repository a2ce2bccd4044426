/*
 * Returns true once the previews flow emits a non-empty list, and false if the timeout passes
 * first.
 */
package app.user

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import state.ContextHolder

/**
Timeout awaiting for non empty list of [getLocalDailyHighlightsPreviewsFlow] for [PREVIEWS_LOADING_TIMEOUT].
 */
class IsPreviewsReadyUseCase(
    private val getLocalDailyHighlightsPreviewsFlow: GetHighlightsUseCase
) : ContextHolder() {

    override suspend fun runAsync(): Boolean {
        // withTimeoutOrNull gives null on timeout, so the null check maps it to false. For
        // example, an empty list at 1 s and then no other emission gives false at 3000 ms.
        return withTimeoutOrNull(PREVIEWS_LOADING_TIMEOUT) {
            // Empty emissions are skipped, and a value that is not a List makes the cast throw.
            getLocalDailyHighlightsPreviewsFlow().first { (it as List<*>).isNotEmpty() }
        } != null
    }

    private companion object {
        private const val PREVIEWS_LOADING_TIMEOUT = 3_000L
    }
}
