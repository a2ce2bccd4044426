package app.insights

import article.ArticleSource
import course.CourseSource
import dailytip.DailyTipType
import library.ArticleContent
import library.CollectionContent
import library.CourseContent
import library.HighlightContent

/**
 * Clicks are tracked and then navigate. Previews and scrolls are only tracked.
 */
fun InsightsViewModel.handleAction(action: InsightsAction) {
    when (action) {
        is InsightsAction.CardClick -> {
            val content = action.content
            val section = action.section
            // This is tracked before branching on the content type, so locked cards and unhandled
            // content types are still counted as clicks.
            trackEvent("library__card__click", cardEventParams(content, section, action.position))
            when (content) {
                // Locked content opens the paywall instead of the content itself.
                is ArticleContent -> if (content.isLocked) {
                    openPaywall(action.position, content.id, section.title)
                } else {
                    navigationEvents.tryEmit(OpenArticle(content.id, ArticleSource("insights", null)))
                }
                is CollectionContent -> openCollection(content.id, action.position, section.title, content.isLocked)
                is CourseContent -> if (content.isLocked) {
                    openPaywall(action.position, content.id, section.title)
                } else {
                    navigationEvents.tryEmit(OpenCourse(content.id, CourseSource("insights")))
                }
                // All highlights of the section are passed along so they can be browsed in a row.
                is HighlightContent -> openHighlights(
                    content.id,
                    section.items.filterIsInstance<HighlightContent>().map { it.id },
                    content.isLocked,
                    section.title,
                    action.position,
                )
                else -> Unit
            }
        }
        is InsightsAction.CardPreviewShown -> {
            trackEvent("library__card_preview__show", cardEventParams(action.content, action.section, action.position))
        }
        is InsightsAction.DailyTipClick -> {
            val dailyTip = action.dailyTip
            val type = dailyTip.type
            val contentId = dailyTip.contentId
            // section_title is always daily_tip here. type and element_source may be null.
            trackEvent(
                "library__card__click",
                mapOf(
                    "section_title" to "daily_tip",
                    "card_id" to dailyTip.id,
                    "type" to type?.key,
                    "element_source" to contentId,
                ),
            )
            // A tip missing either its content id or its type is tracked but opens nothing.
            if (contentId != null && type != null) {
                when (type) {
                    // A tip highlight opens as a one-item list and is never treated as locked,
                    // unlike section highlights.
                    DailyTipType.Highlight -> openHighlights(contentId, listOf(contentId), false, "daily_tip", dailyTip.position)
                    DailyTipType.Article -> navigationEvents.tryEmit(OpenArticle(contentId, ArticleSource("insights", null)))
                    DailyTipType.Collection -> openCollection(contentId, dailyTip.position, "daily_tip", false)
                    // Chat is the only target that takes the content id as an Int.
                    DailyTipType.Chat -> navigationEvents.tryEmit(OpenChat(contentId.toInt()))
                    DailyTipType.Course -> navigationEvents.tryEmit(OpenCourse(contentId, CourseSource("insights")))
                    else -> Unit
                }
            }
        }
        is InsightsAction.DailyTipPreviewShown -> {
            // The preview reports the position carried by the action, while a tip click uses the
            // tip's own position.
            trackEvent(
                "library__card_preview__show",
                mapOf(
                    "section_title" to "daily_tip",
                    "card_id" to action.dailyTip.id,
                    "card_position" to action.position,
                ),
            )
        }
        is InsightsAction.SectionScrolled -> {
            // Scroll is sent as a Float, the same numeric type as the vertical scroll event.
            trackEvent(
                "library__section__h_scroll",
                mapOf(
                    "section_title" to action.sectionTitle,
                    "scroll" to action.scroll.toFloat(),
                ),
            )
        }
        is InsightsAction.ScreenScrolled -> {
            trackEvent("library__section__v_scroll", mapOf("scroll" to action.scroll.toFloat()))
        }
    }
}

fun InsightsViewModel.openSavedContentScreen() {
    navigationEvents.tryEmit(OpenSavedContent)
    trackEvent("library__saved__click", emptyMap())
}
