/*
 * Reports a card load event for the passed collection, rather than reading the collection from the
 * current state.
 */
package app.collection.ui

import app.content2.ContentCollection

internal suspend fun SaveContentViewModel.loadCard(collection: ContentCollection) {
    this.updateCollectionContent("collection__card__load", buildMap {
        put("collection_name", collection.collectionTitle)
        put("element_source", analyticsParams.source)
        put("type", resolveSaveLabel())
        // Extra params go in last, so a duplicate key overrides the fixed fields above.
        analyticsParams.additionalParams?.let { putAll(it) }
    })
}
