/*
 * Provides a lazy-list item body with two variants chosen by kind. Kind 0, built from a click
 * handler and an item list, shows a TrailingCard sized to the item dimensions with a remembered
 * click callback bound to that list. Kind 1, built from row data, shows a HighlightsRow over the
 * row's items. Both variants first check the 0x51 flag bits and A(), and call only P() when both
 * allow a skip.
 */
package app.insights.ui

import X.o_2
import X.s_2
import actions.ClickLambda
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlin.jvm.internal.Lambda
import lists.ItemList
import rows.HighlightsRow
import rows.RowData

class LazyItemContent private constructor(
    val kind: Int,
    val onClick: Function1<*, Unit>,
    val data: Any,
    val itemWidth: Float,
    val itemHeight: Float
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.lazy.a_2, o_2, Int, Unit> {

    /**
     * Kind 0 keeps the item list in data for the trailing card's click callback.
     */
    constructor(onClick: Function1<*, Unit>, items: ContentList<*>, itemWidth: Float, itemHeight: Float) :
        this(0, onClick, items, itemWidth, itemHeight)

    /**
     * Kind 1 keeps the RowData in data.
     */
    constructor(rowData: RowData, onClick: Function1<*, Unit>, itemWidth: Float, itemHeight: Float) :
        this(1, onClick, rowData, itemWidth, itemHeight)

    fun render(scope: androidx.compose.foundation.lazy.a_2, composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // A value of 16 under mask 0x51 is the only case in which A() is consulted for a
                // skip.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as s_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return
                    }
                }
                val composerImpl = composer as s_2
                composerImpl.V(1549893060)
                val onClick = this.onClick
                val clickChanged = composerImpl.g(onClick)
                val items = data as ContentList<*>
                // The callback is rebuilt when g reports a change in onClick or in the list, or
                // when K() returns the n_2.a marker; otherwise the stored one is reused.
                val invalid = clickChanged or composerImpl.g(items)
                var remembered = composerImpl.K()
                if (invalid || remembered === X.n_2.a) {
                    remembered = ClickLambda(onClick, 1, items)
                    composerImpl.f0(remembered)
                }
                val onCardClick = remembered as Function0<Unit>
                composerImpl.r(false)
                // The trailing card gets the same fixed width and height as the highlight cards.
                TrailingCard(0, 0, composerImpl, androidx.compose.foundation.layout.e_2.p(j0.o_2.b, itemWidth, itemHeight), onCardClick)
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as s_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return
                    }
                }
                val items = (data as RowData).items
                // The row items are wrapped in an ItemList before being passed to HighlightsRow.
                HighlightsRow(ItemList(items), onClick, itemWidth, itemHeight, composer, 0)
            }
        }
    }

    override fun invoke(lazyItemScope: androidx.compose.foundation.lazy.a_2, composer: o_2, changed: Int) {
        render(lazyItemScope, composer, changed)
    }
}
