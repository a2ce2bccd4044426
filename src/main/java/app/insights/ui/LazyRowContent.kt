/*
 * Fills a lazy row with one block of items.size highlight cards, each drawn by AnimatedListItem
 * with a key from ItemLambdas.highlightKey and a content type from ItemTypeLambda. It then adds a
 * single trailing card drawn by the kind-0 LazyItemContent. With an empty list, only the trailing
 * card is added.
 */
package app.insights.ui

import kotlinx.collections.immutable.ImmutableList as ContentList
import keys.ItemKeyLambda
import kotlin.jvm.internal.Lambda
import types.ItemTypeLambda

class LazyRowContent(
    val items: ContentList<*>,
    val onPositioned: Function1<*, Unit>,
    val itemWidth: Float,
    val itemHeight: Float,
    val onItemClick: Function2<*, *, *>,
    val enabled: Boolean,
    val onTrailingClick: Function1<*, Unit>
) : Lambda<Unit>(1), Function1<C.x_2, Unit> {
    override fun invoke(lazyListScope: C.x_2) {
        val key = ItemLambdas.highlightKey
        val items = this.items
        val size = items.size
        val keyLambda = ItemKeyLambda(1, items, key)
        val typeLambda = ItemTypeLambda(12, items)
        val itemContent = AnimatedListItem(items, onPositioned, itemWidth, itemHeight, onItemClick, enabled)
        val content = f0.c_2(-1091073711, itemContent, true)
        val intervals = lazyListScope as C.i_2
        // Registers size entries in one call, and each entry resolves its key, type and content by
        // index into the same list.
        intervals.f(size, keyLambda, typeLambda, content)
        // One more card after the highlights.
        val trailing = LazyItemContent(onTrailingClick, items, itemWidth, itemHeight)
        C.x_2.b(intervals, null, f0.c_2(-1605823589, trailing, true), 3)
    }
}
