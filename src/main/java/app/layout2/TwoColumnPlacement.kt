package app.layout2

import androidx.compose.ui.layout.Placeable

/** Places the header, when it was measured, at the top and the footer below it at y = footerHeight. */
class TwoColumnPlacement(
    val header: Placeable?,
    val footer: Placeable,
    val footerHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
        header?.placeRelative(0, 0)
        footer.placeRelative(0, footerHeight)
    }
}
