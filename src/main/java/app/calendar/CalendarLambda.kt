/*
 * Packs two unrelated callbacks into one class, chosen by which constructor is used: a builder for
 * the filter row and a drawing routine for a day cell. The untyped fields are shared by both
 * modes, so their meaning depends on mode, and invoke casts them back; an argument of the wrong
 * type throws ClassCastException. Mode 0 hands each row item to CalendarFilterItem, wrapped as a
 * composable lambda.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.calendar.draw.drawPregnancyDivider
import app.calendar3.EntryFilter
import app.calendar4.CalendarDayMarker
import app.calendar4.CalendarPaints
import app.calendar4.CalendarStrings
import app.theme.ThemeColors
import chat3.ListItemMapper

/**
 * Mode 0 fills a `LazyRow` with the filter items, mode 1 draws the line along the top of a day cell.
 */
internal class CalendarLambda : (Any?) -> Unit {
    private val mode: Int
    /**
     * Holds the filter list in mode 0 and the optional day marker in mode 1.
     */
    private val payload: Any?
    private val padding: Float
    /**
     * style holds the selected filter or the CalendarStrings, callback holds onSelect or the
     * CalendarPaints, and padding holds the chip spacing or the line inset.
     */
    private val style: Any?
    private val callback: Any?
    private val isCycleAffected: Boolean

    constructor(
        payload: CalendarDayMarker?,
        padding: Float,
        style: CalendarStrings,
        callback: CalendarPaints,
        isCycleAffected: Boolean,
    ) : super() {
        this.mode = 1
        this.payload = payload
        this.padding = padding
        this.style = style
        this.callback = callback
        this.isCycleAffected = isCycleAffected
    }

    constructor(
        items: List<EntryFilter>,
        selectedFilter: EntryFilter,
        isCycleAffected: Boolean,
        onSelect: (EntryFilter) -> Unit,
        spacing: Float,
    ) : super() {
        this.mode = 0
        this.payload = items
        this.style = selectedFilter
        this.isCycleAffected = isCycleAffected
        this.callback = onSelect
        this.padding = spacing
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (this.mode) {
            0 -> {
                val scope = arg as LazyListScope
                val items = payload as List<EntryFilter>
                val selectedFilter = style as EntryFilter
                val onSelect = callback as (EntryFilter) -> Unit
                val key: (Any?) -> Any? = EmptyLambda
                val count = items.size
                val contentType = ListItemMapper(key, items, 12)
                val itemContent = CalendarFilterItem(
                    items,
                    selectedFilter,
                    isCycleAffected,
                    onSelect,
                    padding,
                )
                // Wraps the item renderer so that the lazy list can call it as a composable with
                // the item index.
                val content = composableLambdaInstance(-632812321, true, itemContent)
                    as (@Composable LazyItemScope.(Int) -> Unit)
                // The key passed here is null, so items are identified by their position.
                scope.items(
                    count,
                    null,
                    contentType,
                    content,
                )
            }

            else -> {
                val drawScope = arg as DrawScope
                val marker = payload as CalendarDayMarker?
                if (marker != null) {
                    // The divider is inset by padding at both ends along y = 0; in a 100 px wide
                    // cell with padding 8, it runs from x = 8 to x = 92.
                    val left = Offset(padding, 0.0f)
                    val right = Offset(drawScope.size.width - padding, 0.0f)
                    drawPregnancyDivider(
                        drawScope,
                        left,
                        right,
                        marker.type,
                        style as CalendarStrings,
                        callback as CalendarPaints,
                    )
                } else if (isCycleAffected) {
                    // Without a marker, a full-width 0.5 dp separator is drawn only when the cycle
                    // is affected; otherwise nothing is drawn.
                    drawScope.drawLine(
                        ThemeColors.Separator,
                        Offset(0.0f, 0.0f),
                        Offset(drawScope.size.width, 0.0f),
                        strokeWidth = with(drawScope) { 0.5.dp.toPx() },
                    )
                }
            }
        }
    }
}
