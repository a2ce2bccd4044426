/*
 * Fills a LazyListScope with the calendar's rows and serves as the content lambda that
 * MonthHeaderContent hands to LazyColumn. Kind 0 adds one item per month, drawn by
 * MonthItemContent, and any other kind adds one item per group of three months, drawn by
 * MonthItemBody. In both branches an item's key is the startEpoch of its first month.
 */
package app.calendar4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.calendar3.CalendarData
import app.calendar3.MonthData
import app.calendar3.QuarterData
import java.time.Month

internal class MonthListBuilder(private val state: CalendarData, private val selected: Boolean, private val height: Float, private val onItemClick: (MonthData) -> Unit, private val onSelect: (MonthData) -> Unit, private val onDismiss: () -> Unit, private val onLongPress: (MonthData) -> Unit, private val kind: Int) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val monthsList = state.months
                // Each item gets the whole list and its index rather than its month, so
                // MonthItemContent can also read the previous month.
                scope.itemsIndexed(monthsList, key = ItemIdSelector) { index, _ ->
                    MonthItemContent(monthsList, state, selected, height, onItemClick, onSelect, onDismiss, onLongPress)(this, index)
                }
            }
            else -> {
                // One row per quarter, three months at a time
                for (index in state.months.indices step 3) {
                    val month = state.months[index]
                    // getOrNull fills short groups with null: 14 months give groups starting at 0,
                    // 3, 6, 9 and 12, and the last group holds months 12, 13 and null.
                    val quarter = QuarterData(listOf(month, state.months.getOrNull(index + 1), state.months.getOrNull(index + 2)))
                    // True only when a group begins with January, which depends on where the list
                    // starts, since grouping always begins at index 0.
                    val isJanuary = month.month == Month.JANUARY
                    scope.item(key = month.startEpoch) {
                        MonthItemBody(state, month, quarter, selected, height, onItemClick, onSelect, onDismiss, onLongPress, isJanuary)(this)
                    }
                }
            }
        }
    }

}
