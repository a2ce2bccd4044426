package app.article

import app.cycle.model.ContentType
import app.user.ContentViewedParams

/**
 * Tracks when a library card is loaded.
 *
 * Marks the content as viewed, then fires `library_card__scr__load`
 * with the section analytics plus:
 * - element_source - Where the card was loaded from
 * - type - Section save action state
 * - collection_name - Analytics collection identifier
 *
 * @property source Identifier passed along with the content-viewed params.
 * @property tracker Context ViewModel for analytics property access.
 */
internal class LoadCardEvent(
    private val source: String,
    private val tracker: ArticleViewModel,
) {
    suspend operator fun invoke() {
        // Runs before the event is sent and uses the constructor's source.
        tracker.setContentViewed(ContentViewedParams(source, ContentType.Article))
        tracker.analyticsManager.trackEvent(
            event = "library_card__scr__load",
            params = tracker.buildSectionAnalytics().apply {
                // Uses tracker.source, not the constructor's source, which feeds only the
                // content-viewed params.
                this["element_source"] = tracker.source
                this["type"] = tracker.resolveSaveAction()
                this["collection_name"] = tracker.analyticsParams.collectionName
            },
        )
    }
}
