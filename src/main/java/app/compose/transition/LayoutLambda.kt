/*
 * Places one LayoutItem into the LayoutScope passed to invoke, with kind choosing place,
 * placeRelative, placeWithLayer or placeAt. Only kind 21 uses an offset computed from the item's
 * size, and unlisted kinds fall back to placeRelative at (0, 0).
 */
package app.compose.transition

import layout.LayoutItem
import layout.LayoutScope

// Places a single item; `kind` selects the placement call and offsets.
class LayoutLambda(
    val item: LayoutItem,
    val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        return (p1 as LayoutScope).run l@ {
            when (kind) {
                // placeAt takes the position as a single Long, here 0.
                7 -> LayoutScope.placeAt(this, item, 0L)
                15 -> LayoutScope.placeWithLayer(this, item, 0, 0)
                // Shifts the item by half the height–width difference on each axis. For width 100
                // and height 40, x = -(50 - 20) = -30 and y = -(20 - 50) = 30.
                21 -> LayoutScope.place(
                    this,
                    item,
                    (-(item.width / 2 - item.height / 2)),
                    (-(item.height / 2 - item.width / 2))
                )
                0, 1, 2, 3, 10, 12, 13, 17 -> LayoutScope.place(this, item, 0, 0)
                4, 5, 6, 8, 9, 11, 14, 16, 18, 19, 20 -> LayoutScope.placeRelative(this, item, 0, 0)
                else -> LayoutScope.placeRelative(this, item, 0, 0)
            }
        }
    }

}
