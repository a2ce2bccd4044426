/*
 * Action that opens a collection by id and carries its analytics parameters.
 */
package app.ui.progress

import app.collection.ui.CollectionAnalyticsParams

data class OpenCollection(
    val id: String,
    val analyticsParams: CollectionAnalyticsParams,
) : DiscoverAction()
