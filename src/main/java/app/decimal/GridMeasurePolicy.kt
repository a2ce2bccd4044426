/*
 * Measure policy that lays children out in rows of four equal columns, filling left to right and
 * then top to bottom, with every row as tall as the first child.
 */
package app.decimal

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.ceil

private const val GRID_COLUMNS = 4

internal val GridMeasurePolicy = object : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Integer division, e.g. maxWidth 1000 gives 250 per column, and any remainder of up to 3
        // px stays unused at the right edge.
        val columnWidth = constraints.maxWidth / GRID_COLUMNS
        val columnConstraints = constraints.copy(minWidth = columnWidth, maxWidth = columnWidth)
        val placeables = measurables.map { it.measure(columnConstraints) }
        // Needs at least one child, since first() throws on an empty list.
        val rowHeight = placeables.first().height
        // Rounds up, e.g. 6 children give 2 rows.
        val rowCount = ceil(placeables.size.toFloat() / GRID_COLUMNS).toInt()

        return layout(constraints.maxWidth, rowCount * rowHeight) {
            placeables.forEachIndexed { index, placeable ->
                placeable.place(x = index % GRID_COLUMNS * columnWidth, y = index / GRID_COLUMNS * rowHeight)
            }
        }
    }
}
