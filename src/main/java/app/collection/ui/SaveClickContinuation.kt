/*
 * Reports a save click with the caller's save or unsave type instead of resolveSaveLabel.
 */
package app.collection.ui

internal suspend fun SaveContentViewModel.trackSaveClick(type: String) {
    // The title is null when the state is not Success.
    val collection = (savedStatusFlow.value as? Success)?.collection
    val params = analyticsParams
    updateCollectionContent("collection__save__click", buildMap {
        put("collection_name", collection?.collectionTitle)
        put("element_source", params.source)
        put("type", type)
        params.additionalParams?.let { putAll(it) }
    })
}
