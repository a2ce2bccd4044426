/*
 * Records a tap on the health digest preview card as a highlight click, building the parameters
 * from a fixed HighlightPreview and the card position. It then emits NavigateToSignIn on the view
 * model's event flow.
 */
package app.calendar6

import app.navigation.actions.NavigateToSignIn
import highlight.HighlightPreview
import highlight.HighlightType
import highlight.TextPosition

internal class HealthDigestClickTracker(
    private val viewModel: HomeCalendarViewModel,
    private val position: Int
) {
    suspend fun invoke() {
        viewModel.analyticsManager.trackEvent(
            "hs__highlight_preview_card__click",
            viewModel.highlightParams(
                HighlightPreview("health_digest", "Check your daily digest", null, 0, null, 0, HighlightType.HealthDigest, false, false, null, null, false, TextPosition.Top),
                position
            )
        )
        viewModel.eventFlow.tryEmit(NavigateToSignIn)
    }
}
