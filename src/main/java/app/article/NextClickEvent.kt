package app.article

/**
 * Tracks when the "next page" button is clicked by the user.
 *
 * Fires `library_card__next__click` with the section analytics plus:
 * - element_source - Element source identifier
 * - type - Section save action state
 * - collection_name - Analytics collection identifier
 *
 * @property elementSource Element source identifier.
 * @property tracker Context ViewModel for analytics property access.
 */
internal class NextClickEvent(
    private val elementSource: String,
    private val tracker: ArticleViewModel,
) {
    suspend operator fun invoke() {
        // Here element_source comes from the constructor, not from tracker.source as in the other
        // card events.
        val extraParams = mapOf(
            "element_source" to elementSource,
            "type" to tracker.resolveSaveAction(),
            "collection_name" to tracker.analyticsParams.collectionName,
        )
        // Map plus applies extraParams last, so they override same-named section analytics keys.
        tracker.analyticsManager.trackEvent(
            event = "library_card__next__click",
            params = tracker.buildSectionAnalytics() + extraParams,
        )
    }
}
