/*
 * Turns each library action from the insights screen into an analytics event and, for clicks, into
 * navigation. handleAction always tracks first, then picks a target by content type. Locked
 * articles and courses go to openInAppPayment. Collections and highlights go to their own handlers
 * along with the lock flag. Other targets emit a navigation action on the view model's actions
 * flow. Daily tips are routed by their reference type rather than by a content class.
 */
package app.insights

import app.article.ArticleAnalyticsParams as ArticleSource
import app.course.CourseDetailsAnalyticsParams as CourseSource
import app.cycle.model.ContentType as DailyTipType
import app.content2.LikedArticle as ArticleContent
import app.content2.LikedCollection as CollectionContent
import app.content2.LikedCourse as CourseContent
import app.content2.Highlight as HighlightContent

fun InsightsViewModel.handleAction(action: LibraryAction) {
    when (action) {
        is OnContentClick -> {
            val content = action.content
            val section = action.section
            // The click is tracked before routing, so taps on locked cards are counted as clicks
            // as well.
            trackEvent("library__card__click", contentAnalyticsParams(content, section, action.index))
            when (content) {
                // Locked content opens the paywall instead of the content itself.
                is ArticleContent -> if (content.isLocked) {
                    openInAppPayment(action.index, content.id, section.sectionTitle)
                } else {
                    // tryEmit does not suspend, which keeps this handler synchronous; its result
                    // is ignored.
                    actions.tryEmit(OpenArticle(content.id, ArticleSource("insights", null)))
                }
                is CollectionContent -> onCollectionClick(content.id, action.index, section.sectionTitle, content.isLocked)
                is CourseContent -> if (content.isLocked) {
                    openInAppPayment(action.index, content.id, section.sectionTitle)
                } else {
                    actions.tryEmit(OpenCourse(content.id, CourseSource("insights")))
                }
                // All highlights of the section are passed along so they can be browsed in a row.
                is HighlightContent -> onHighlightClick(
                    content.id,
                    section.content.filterIsInstance<HighlightContent>().map { it.id },
                    content.isLocked,
                    section.sectionTitle,
                    action.index,
                )
                else -> Unit
            }
        }
        is OnContentShow -> {
            trackEvent("library__card_preview__show", contentAnalyticsParams(action.content, action.section, action.index))
        }
        is OnDailyTipClick -> {
            val dailyTip = action.dailyTip
            // Either reference field may be null; the event then sends a null type or source
            // instead of skipping those keys.
            val type = dailyTip.referenceType
            val contentId = dailyTip.referenceId
            trackEvent(
                "library__card__click",
                mapOf(
                    "section_title" to "daily_tip",
                    "card_id" to dailyTip.id,
                    "type" to type?.key,
                    "element_source" to contentId,
                ),
            )
            // A tip missing either reference is only tracked, and nothing opens.
            if (contentId != null && type != null) {
                when (type) {
                    // Daily tip targets are always passed as unlocked, and a highlight opens alone
                    // as a one-item list.
                    DailyTipType.Highlight -> onHighlightClick(contentId, listOf(contentId), false, "daily_tip", action.index)
                    DailyTipType.Article -> actions.tryEmit(OpenArticle(contentId, ArticleSource("insights", null)))
                    DailyTipType.Collection -> onCollectionClick(contentId, action.index, "daily_tip", false)
                    DailyTipType.Chat -> actions.tryEmit(OpenChatbot(contentId.toInt()))
                    DailyTipType.Course -> actions.tryEmit(OpenCourse(contentId, CourseSource("insights")))
                    else -> Unit
                }
            }
        }
        is OnDailyTipShow -> {
            // The preview reports the index carried by the action; a tip click sends no position.
            trackEvent(
                "library__card_preview__show",
                mapOf(
                    "section_title" to "daily_tip",
                    "card_id" to action.dailyTip.id,
                    "card_position" to action.index,
                ),
            )
        }
        is OnVScroll -> {
            // The visible item count is sent as a Float, for example 3 becomes 3.0.
            trackEvent("library__section__v_scroll", mapOf("scroll" to action.itemsVisible.toFloat()))
        }
    }
}

/**
 * The navigation is emitted before the tap is tracked, and the event carries no parameters.
 */
fun InsightsViewModel.openSavedContentScreen() {
    actions.tryEmit(OpenSavedContent)
    trackEvent("library__saved__click", emptyMap())
}
