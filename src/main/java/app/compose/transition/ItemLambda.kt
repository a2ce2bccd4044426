/*
 * Serves as one function object for many list and layout callbacks, and kind chooses the behaviour
 * on each call. Layout kinds place every item at offset zero in a LayoutScope. Kind 3 calls each
 * item as a function, and kinds 7 to 9 add the items as strings to a ListEntryScope. Kind 16
 * registers the items with a lazy list, and every other kind looks up an item by index. The
 * argument type invoke expects therefore depends on kind, and a mismatch fails at the cast.
 */
package app.compose.transition

import composable.ComposableLambda
import entry.ListEntryScope
import layout.LayoutItem
import layout.LayoutScope
import app.pills.ui.ItemRenderer
import app.pills.ui.LazyColumnScope
import app.pills.ui.LazyListScope
import chat3.ListItemMapper
import app.cycle.model.Interest
import onboarding7.ItemSpec

// Shared body for several list lambdas; `kind` selects which one this instance is.
class ItemLambda(
    val kind: Int,
    val items: List<Any>) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The let with return Unit makes invoke return Unit whatever the helper yields.
            0, 1, 2, 4, 5, 6, 10 -> layoutItems(p1 as LayoutScope).let { return Unit }
            // Calls every element as a one-argument function with the same argument, in list
            // order.
            3 -> (0 until items.size).forEach { (items[it] as (Any?) -> Any?).invoke(p1) }.let { return Unit }
            7, 8, 9 -> addStrings(p1 as ListEntryScope).let { return Unit }
            11, 12, 13, 14, 15, 17 -> getItem((p1 as Number).toInt())
            16 -> {
                val scope = p1 as LazyColumnScope
                val size = items.size
                // Kind 16 passes the whole items list both to the ListItemMapper used as keys and
                // to the ItemRenderer wrapped as the item content. size sets the item count.
                val keys = ListItemMapper(ItemSpec.DEFAULT, items, 11)
                val renderer = ItemRenderer(6, items)
                val content = ComposableLambda(-632812321, renderer, true)
                (scope as LazyListScope).items(size, null, keys, content)
                Unit
            }
            else -> getItem((p1 as Number).toInt())
        }
    }

    /**
     * Only kind 15 returns a value, the key of the Interest at i. Other kinds still read items[i],
     * so an out-of-range i throws before null is returned.
     */
    private fun getItem(i: Int): Any? {
        return when (kind) {
            15 -> (items[i] as Interest).key
            else -> {
                items[i]
                null
            }
        }
    }

    /**
     * Kinds 0 and 2 use place, kind 1 uses placeRelative and kind 4 uses placeWithLayer. The
     * remaining layout kinds 5, 6 and 10 use placeRelative, and every item goes at (0, 0).
     */
    private fun layoutItems(scope: LayoutScope) {
        when (kind) {
            0 -> (0 until items.size).forEach { LayoutScope.place(scope, items[it] as LayoutItem, 0, 0) }
            1 -> (0 until items.size).forEach { LayoutScope.placeRelative(scope, items[it] as LayoutItem, 0, 0) }
            2 -> (0 until items.size).forEach { LayoutScope.place(scope, items[it] as LayoutItem, 0, 0) }
            4 -> (0 until items.size).forEach { LayoutScope.placeWithLayer(scope, items[it] as LayoutItem, 0, 0) }
            else -> for (i in (items as List<LayoutItem>)) LayoutScope.placeRelative(scope, i, 0, 0)
        }
    }

    private fun addStrings(listEntry: ListEntryScope) {
        // Adds elements in list order. An element that is not a String fails when it is read,
        // after the earlier elements have already been added.
        for (i in (items as List<String>)) listEntry.add(i)
    }

}
