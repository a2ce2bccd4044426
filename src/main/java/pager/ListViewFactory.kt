/*
 * Builds UI pieces for a list and a wheel picker. ListViewFactory maps an index to a LazyList by
 * forwarding its fields to createItemState. ListViewFactory1 maps a Context to a WheelPicker: it
 * fills an adapter from items, may insert a placeholder row, then scrolls to the row for value.
 */
package pager

import E.S_2
import X.n0_2
import android.content.Context
import androidx.compose.ui.graphics.a_2
import app.layout.ItemAlignmentProvider
import app.layout.ItemSizeProvider
import app.lazy.ItemMeasureScope
import app.picker.PickerAdapter
import app.picker.PickerSelectionHandler
import app.pregnancy.ui.createItemState
import app.runtime.CalendarViewModel
import app.ui.wheelpicker.WheelItem
import app.ui.wheelpicker.WheelPicker
import app.ui3.ItemModifierSet
import pregnancy.view.DeferredAction

internal class ListViewFactory(
    val items: S_2,
    val paddingStart: Long,
    val formatter: LazyListItemProvider,
    val paddingEnd: Long,
    val style: ItemModifierSet,
    val titleProvider: ItemSizeProvider,
    val subtitleProvider: ItemAlignmentProvider,
    val hasHeader: Boolean,
    val selectedItem: Int,
) : Function1<Int, LazyList> {
    /**
     * The cast throws ClassCastException unless items is an ItemMeasureScope; the layout direction
     * comes from its layoutScope.
     */
    override fun invoke(index: Int) =
        createItemState(
            items,
            index,
            paddingStart,
            formatter,
            paddingEnd,
            style,
            titleProvider,
            subtitleProvider,
            (items as ItemMeasureScope).layoutScope.layoutDirection,
            hasHeader,
            selectedItem,
        )
}

internal class ListViewFactory1(
    val titleStartPadding: Long,
    val subtitleEndPadding: Long,
    val items: List<Int>,
    val shiftInftyBelow: Boolean,
    val value: Int,
    val scope: CalendarViewModel,
    val selectedItem: n0_2,
    val titleProvider: (item: Int) -> CharSequence,
    val subtitleProvider: (item: Int) -> CharSequence?,
) : Function1<Context, WheelPicker> {

    override fun invoke(context: Context): WheelPicker {
        val adapter = WheelPicker(context)
        // The handler is built before any scrolling, because the deferred action passed to
        // scrollToIndex carries it.
        val deferredEffect = PickerSelectionHandler(items, adapter, scope, selectedItem)

        val pickerAdapter = PickerAdapter(
            titleEndPadding = a_2.B(titleStartPadding),
            subtitleEndPadding = a_2.B(subtitleEndPadding),
        )

        // Row ids are list positions, not item values, and both providers run once per item.
        pickerAdapter.items = items.mapIndexed { i: Int, item: Int ->
            WheelItem(
                id = i,
                title = titleProvider(item),
                subtitle = subtitleProvider(item),
            )
        }

        // Example: items [10, 20, 30] with value 20 give index 1. With shiftInftyBelow the
        // placeholder goes in at 2, and the picker scrolls to 2. If value is absent, indexOf
        // returns -1, and the shifted case inserts at 0.
        val selectedItem1 =
            if (shiftInftyBelow) {
                // Empty placeholder row right after the selected value
                val dummyItems = WheelItem(
                    id = Int.MIN_VALUE,
                    title = "",
                    subtitle = null
                )

                // The mapped list is copied into a mutable list before the insert, and the
                // placeholder's Int.MIN_VALUE id keeps it apart from the position ids.
                pickerAdapter.items = pickerAdapter.items.toMutableList()
                    .apply { add(items.indexOf(value) + 1, dummyItems) }

                items.indexOf(value) + 1
            } else items.indexOf(value)

        // The adapter is attached before scrolling, so the target index refers to filled rows.
        adapter.adapter = pickerAdapter
        adapter.scrollToIndex(selectedItem1, DeferredAction(adapter, 19, deferredEffect))
        return adapter
    }
}
