package app.article

/**
 * Tracks when the close button is clicked on the article card.
 *
 * Fires `library_card__close__click` with the section analytics,
 * the caller's extra params, and:
 * - element_source - Where the card was viewed from
 * - type - Section save action state
 * - collection_name - Analytics collection identifier
 *
 * @property tracker Context ViewModel for analytics property access.
 * @property extraData Additional params from the call site.
 */
internal class CloseClickEvent(
    private val tracker: ArticleViewModel,
    private val extraData: Map<String, Any?>,
) {
    suspend operator fun invoke() {
        // Order sets precedence: extraData overwrites section analytics, and the trailing map
        // overwrites both. Callers therefore cannot replace element_source, type or
        // collection_name.
        tracker.analyticsManager.trackEvent(
            event = "library_card__close__click",
            params = tracker.buildSectionAnalytics().apply {
                putAll(extraData)
            } + mapOf(
                "element_source" to tracker.source,
                "type" to tracker.resolveSaveAction(),
                "collection_name" to tracker.analyticsParams.collectionName,
            ),
        )
    }
}
