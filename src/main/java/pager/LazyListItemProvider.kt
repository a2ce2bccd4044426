/*
 * Adapts keys and itemProvider to a lazy item source: keys give the count and item content,
 * itemProvider handles key-to-index lookup, and each item renders inside a pinnable wrapper that
 * uses items' pinned list.
 */
package pager

import F.A_2
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable
import app.lazy.ItemContentProvider
import app.lazy.LazyItemSource

internal class LazyListItemProvider(
    val items: LazyListSpec,
    val keys: A_2,
    val itemProvider: ItemContentProvider,
) : LazyItemSource {
    override val itemCount: Int get() = keys.intervals.size

    // The key index map wins; the interval content supplies the key otherwise
    override fun getKey(index: Int): Any =
        itemProvider.getKey(index) ?: keys.getKey(index)

    override fun getIndex(key: Any): Int = itemProvider.getIndex(key)

    @Composable
    override fun renderItem(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, items.pinnedItems) {
            keys.content(index)()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProvider) return false

        // Equality and hash use only keys, so providers that differ only in items or itemProvider
        // compare equal.
        return keys == other.keys
    }

    override fun hashCode(): Int {
        return keys.hashCode()
    }
}
