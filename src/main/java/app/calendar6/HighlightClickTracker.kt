/*
 * Handles a tap on a highlight preview card. Click tracking is launched in the view model's scope
 * without waiting for it. The tap then ends in either an in-app payment screen or an opened
 * highlight. Payment appears only when paidFromPosition is set, is at most 1, and isPaidUserFlow's
 * first value is false. Every other case emits OpenHighlight with a list or daily source.
 */
package app.calendar6

import app.highlight.DailyHighlight
import app.highlight.StaticHighlight
import app.insights.OpenHighlight
import app.mainscreen.OpenInAppPayment
import app.payment.InAppPaymentAnalyticsParams
import highlight.HighlightPreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class HighlightClickTracker(
    private val viewModel: HomeCalendarViewModel,
    private val card: HighlightPreview,
    private val position: Int,
    private val isList: Boolean
) {
    suspend fun invoke() {
        // Runs concurrently, so navigation below does not wait on tracking, and tracking's outcome
        // never changes which event is emitted.
        viewModel.viewModelScope.launch {
            viewModel.trackHighlightClick(card, position)
        }
        val paidFrom = card.paidFromPosition
        if (paidFrom != null) {
            // For example, paidFromPosition 0 or 1 gates the card, while 2 does not.
            if (paidFrom <= 1) {
                val isPaid = viewModel.isPaidUserFlow.first()
                if (!isPaid) {
                    val analyticsParams = InAppPaymentAnalyticsParams(
                        source = "highlight",
                        additionalParams = linkedMapOf("highlight_title" to card.title, "highlight_type" to card.type.analyticsName, "card_id" to card.id, "card_position" to position.toString())
                    )
                    viewModel.eventFlow.tryEmit(OpenInAppPayment(null, analyticsParams))
                    // Skips the OpenHighlight emission, so the highlight is not opened behind the
                    // payment screen.
                    return
                }
            }
        }
        // A list tap opens a StaticHighlight holding only this card's id at index 0. Otherwise a
        // DailyHighlight opens positioned at this card.
        val source = if (isList) {
            StaticHighlight(listOf(card.id), 0, "preview_card_click")
        } else {
            DailyHighlight(initialId = card.id)
        }
        viewModel.eventFlow.tryEmit(OpenHighlight(source))
    }
}
