/*
 * Navigation event that opens a collection by its string id, with analytics parameters.
 */
package app.navigation

import app.collection.ui.CollectionAnalyticsParams

data class OpenCollection(
    val id: String,
    val params: CollectionAnalyticsParams,
) : NavigationEvent
