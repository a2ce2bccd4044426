/*
 * Renders the calendar as a LazyColumn whose scroll state and rows follow kind: 0 gives one row
 * per month, and any other value gives one row per three months. Each mode reads its own scroll
 * state from the shared holder, and the list body comes from MonthListBuilder.
 */
package app.calendar4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calendar2.ScrollStateHolder
import app.calendar3.CalendarData
import app.calendar3.MonthData

internal class MonthHeaderContent(private val theme: ScrollStateHolder, private val startPadding: Float, private val endPadding: Float, private val modifier: Modifier, private val state: CalendarData, private val selected: Boolean, private val height: Float, private val onClick: (MonthData) -> Unit, private val onLongClick: (MonthData) -> Unit, private val onDismiss: () -> Unit, private val onPress: (MonthData) -> Unit, private val kind: Int) {
    @Composable
    fun drawContent() {
        val scrollState = when (kind) {
            0 -> theme.monthModeScrollState
            else -> theme.yearModeScrollState
        }
        // The builder is rebuilt only when one of the keyed inputs changes, so LazyColumn gets the
        // same content lambda across recompositions that change none of them.
        val listContent = remember(state, selected, height, onClick, onLongClick, onDismiss, onPress) { MonthListBuilder(state, selected, height, onClick, onLongClick, onDismiss, onPress, kind) }
        // startPadding and endPadding become the list's top and bottom content padding in dp.
        LazyColumn(modifier, scrollState, PaddingValues(top = startPadding.dp, bottom = endPadding.dp), content = listContent)
    }

}
