/*
 * Emitted by onCollectionClick for unlocked collections, with id and analytics parameters.
 */
package app.insights

import app.collection.ui.CollectionAnalyticsParams

data class OpenCollection(
    val id: String,
    val analyticsParams: CollectionAnalyticsParams,
) : HomeViewModel
