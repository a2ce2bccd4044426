/*
 * When run in a coroutine scope, it reports one analytics event saying a highlight preview card
 * was shown. The event parameters are built from a fixed health-digest preview and the card
 * position.
 */
package app.calendar6

import highlight.HighlightPreview
import highlight.HighlightType
import highlight.TextPosition
import kotlinx.coroutines.CoroutineScope

class ShowHighlightPreview(
    private val viewModel: HomeCalendarViewModel,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analyticsManager.trackEvent(
            "hs__highlight_preview_card__show",
            viewModel.highlightParams(
                HighlightPreview(
                    "health_digest",
                    "Check your daily digest",
                    null,
                    0,
                    null,
                    0,
                    HighlightType.HealthDigest,
                    false,
                    false,
                    null,
                    null,
                    false,
                    TextPosition.Top
                ),
                position,
            ),
        )
    }
}
