/*
 * Reports an article click as an analytics event keyed by card id, with the current collection's
 * title and analytics context.
 */
package app.collection.ui

internal suspend fun SaveContentViewModel.trackArticleClick(cardId: String) {
    // A non-Success state leaves collection null, so collection_name is sent as null.
    val collection = (savedStatusFlow.value as? Success)?.collection
    updateCollectionContent("collection__article__click", buildMap {
        put("collection_name", collection?.collectionTitle)
        put("element_source", analyticsParams.source)
        put("type", resolveSaveLabel())
        put("card_id", cardId)
        analyticsParams.additionalParams?.let { putAll(it) }
    })
}
