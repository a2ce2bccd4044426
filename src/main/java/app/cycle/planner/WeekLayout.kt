/*
 * Places cells left to right in rows of seven. With cellWidth 40 and spacing 4, x runs 0, 44, 88
 * and so on. After the seventh cell, x resets to 0 and y grows by cellHeight plus spacing.
 */
package app.cycle.planner

import app.layout.LayoutItem
import app.layout.LayoutScope

class WeekLayout(private val cells: List<LayoutItem>, private val cellWidth: Int, private val cellHeight: Int, private val spacing: Int) : (LayoutScope) -> Unit {
    override fun invoke(scope: LayoutScope) {
        var x = 0
        var y = 0
        cells.forEachIndexed { index, cell ->
            scope.place(cell, x, y)
            val nextX = x + this.cellWidth
            // seven cells per row
            if ((index + 1) % 7 == 0) {
                y += this.cellHeight + this.spacing
                x = 0
            } else {
                x = nextX + this.spacing
            }
        }
    }
}
