/*
 * Maps an untyped value by kind: 0 takes a SelectableItem's item, 1 always yields null, and 2
 * advances a DayOfWeek by one day. The companion keeps one shared instance per kind.
 */
package app.ui.screens

import app.cycles.SelectableItem
import java.time.DayOfWeek

internal class SelectionMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as SelectableItem).item
        1 -> null
        else -> (p1 as DayOfWeek).plus(1L)
    }

    companion object {
        val KEY_SELECTOR: SelectionMapper = SelectionMapper(0)
        val NULL_SELECTOR: SelectionMapper = SelectionMapper(1)
        val NEXT_DAY_SELECTOR: SelectionMapper = SelectionMapper(2)
    }
}
