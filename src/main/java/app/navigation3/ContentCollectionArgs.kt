/*
 * Holds the collection id and analytics params for the content collection screen; toString prints
 * them under the NavArgs label.
 */
package app.navigation3

import app.collection.ui.CollectionAnalyticsParams

data class ContentCollectionArgs(
    val collectionId: String,
    val analyticsParams: CollectionAnalyticsParams
) {
    override fun toString() = "NavArgs(collectionId=$collectionId, analyticsParams=$analyticsParams)"
}
