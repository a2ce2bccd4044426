/*
 * Places the four children measured by FourItemMeasurePolicy, reading the gap from the shared
 * IntRef so it matches the spacing settled during measuring.
 */
package app.onboarding.navigation

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

internal class LayoutPlacer(
    private val closeButtonPlaceable: Placeable,
    private val clappingHandPlaceable: Placeable,
    private val constraints: Constraints,
    private val spacingLargePx: Ref.IntRef,
    private val manWithBikePlaceable: Placeable,
    private val clappingManPlaceable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            closeButtonPlaceable.place(0, 0)
            clappingHandPlaceable.place(
                (constraints.maxWidth - clappingHandPlaceable.width) / 2,
                closeButtonPlaceable.height + spacingLargePx.element,
            )
            manWithBikePlaceable.place(
                0,
                spacingLargePx.element * 2 + closeButtonPlaceable.height + clappingHandPlaceable.height,
            )
            // Pinned to the bottom edge regardless of the gaps, so any spare height ends up
            // between the bike item and this one.
            clappingManPlaceable.place(0, constraints.maxHeight - clappingManPlaceable.height)
        }
    }
}
