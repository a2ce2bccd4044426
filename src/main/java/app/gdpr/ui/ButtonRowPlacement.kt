package app.gdpr.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Places the image on top, the content below it and the buttons at the bottom edge. */
internal class ButtonRowPlacement(
    private val image: Placeable,
    private val content: Placeable,
    private val imageHeight: Int,
    private val buttons: Placeable,
    private val constraints: Constraints,
    private val bottomHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        image.placeRelative(0, 0)
        content.placeRelative(0, imageHeight)
        buttons.placeRelative(0, constraints.maxHeight - bottomHeight)
    }
}
