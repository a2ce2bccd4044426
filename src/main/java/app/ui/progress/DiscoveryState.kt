/*
 * Holds the three liked-content lists of a loaded screen; isEmpty is computed once at construction
 * and is true only when all three lists are empty.
 */
package app.ui.progress

import app.content2.Highlight
import app.content2.LikedArticle
import app.content2.LikedCollection

/** Блок, содержащий контент или сообщение об отсутствии элементов. */
internal class DiscoveryState(
    val highlights: List<Highlight>,
    val articles: List<LikedArticle>,
    val collections: List<LikedCollection>,
) : DiscoverState() {
    val isEmpty = highlights.isEmpty() && articles.isEmpty() && collections.isEmpty()
}
