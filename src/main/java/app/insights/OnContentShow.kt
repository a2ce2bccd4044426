/*
 * Library action for a card being shown, with section and position.
 */
package app.insights

import app.content2.ContentItem2
import app.content2.LibrarySection

data class OnContentShow(
    val content: ContentItem2,
    val section: LibrarySection,
    val index: Int,
) : LibraryAction
