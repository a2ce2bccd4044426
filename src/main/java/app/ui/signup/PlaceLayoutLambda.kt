/*
 * Places four measured children: the first at the top-left, the second at the given vertical
 * offset, the third flush with the bottom edge and the fourth in the top-right corner. Children
 * can overlap when their heights exceed the space.
 */
package app.ui.signup

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class PlaceLayoutLambda(
    private val first: Placeable,
    private val second: Placeable,
    private val secondOffset: Int,
    private val third: Placeable,
    private val constraints: Constraints,
    private val fourth: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        first.place(0, 0)
        second.place(0, secondOffset)
        third.place(0, constraints.maxHeight - third.height)
        fourth.place(constraints.maxWidth - fourth.width, 0)
    }
}
