/*
 * Builds the analytics map for a highlight card. Card fields come first, then the cycle parameters
 * for TodayDate, then the user's main goal key when one exists. Later puts replace earlier keys
 * with the same name, so cycle parameters and main_user_goal win over card fields. cachedList
 * keeps the most recently fetched cycle parameters.
 */
package app.calendar6

import highlight.HighlightPreview
import app.user.TodayDate
import kotlinx.coroutines.flow.first

internal class HighlightAnalyticsReporter(
    private val viewModel: HomeCalendarViewModel,
    private val card: HighlightPreview,
    private val position: Int
) {
    private var cachedList: List<Pair<String, Any?>> = emptyList()

    suspend fun report(): Map<String, Any?> {
        cachedList = viewModel.getCycleAnalyticsParams(TodayDate)
        // first() suspends until userFlow emits. A null profile or null goal key leaves
        // main_user_goal out.
        val profile = viewModel.userFlow.first()

        // linkedMapOf keeps insertion order. card_position is one-based, so position 0 is reported
        // as 1.
        val analyticsParams = linkedMapOf<String, Any?>(
            "highlight_title" to card.title,
            "highlight_type" to card.type.analyticsName,
            "highlight_status" to card.watched,
            "card_position" to position + 1,
            "format" to if (card.hasVideoStory == true) "video" else "text",
            "element_source" to "hs"
        )

        analyticsParams.putAll(cachedList)

        val userGoal = profile?.mainUserGoal
        if (userGoal != null) {
            val goalKey = userGoal.key
            if (goalKey != null) {
                analyticsParams["main_user_goal"] = goalKey
            }
        }

        return analyticsParams
    }
}
