/*
 * Loaded view state: the collection plus a map of Boolean viewed flags keyed by String.
 */
package app.collection.ui

import app.content2.ContentCollection

public data class Success(public val collection: ContentCollection, public val contentViewedMap: Map<String, Boolean>) : ViewState()
