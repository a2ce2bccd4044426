/*
 * Lays out four children in a box that takes the full maximum size. The first child gets a fixed
 * height worked out from the width and from the minimum intrinsic heights of the second and third
 * children. The placement itself is handed to PlaceLayoutLambda along with that height.
 */
package app.ui.signup

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

internal object FourSlotMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Indexing needs at least four children, or it throws; any children after the fourth are
        // never measured or placed.
        val first = measurables[0]
        val second = measurables[1]
        val third = measurables[2]
        val fourth = measurables[3]
        val minimumSecondHeight = second.minIntrinsicHeight(constraints.maxWidth)
        val minimumThirdHeight = third.minIntrinsicHeight(constraints.maxWidth)
        var firstHeight = constraints.maxHeight - minimumSecondHeight - minimumThirdHeight
        val targetHeight = (constraints.maxWidth * 1.1f).roundToInt()
        val fallbackHeight = (constraints.maxWidth * 0.6f).roundToInt()
        val maxWidth = constraints.maxWidth
        // With maxWidth 400 the target is 440 and the fallback is 240. If 600 px are left, the
        // first child is capped at 440. If 300 are left, it keeps 300. If 100 are left, it is
        // raised to 240 and may overlap its neighbours.
        if (firstHeight < targetHeight) {
            firstHeight = when {
                firstHeight < maxWidth && firstHeight < fallbackHeight -> fallbackHeight
                else -> firstHeight
            }
        } else {
            firstHeight = targetHeight
        }

        val firstPlaceable = first.measure(
            constraints.copy(
                minHeight = firstHeight,
                maxHeight = firstHeight,
            ),
        )
        val secondPlaceable = second.measure(constraints.copy(minHeight = 0))
        val thirdPlaceable = third.measure(constraints.copy(minHeight = 0))
        // Setting minWidth to 0 lets the fourth child be narrower than the box, so it can sit in
        // the top-right corner.
        val fourthPlaceable = fourth.measure(constraints.copy(minWidth = 0))

        return layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = PlaceLayoutLambda(
                first = firstPlaceable,
                second = secondPlaceable,
                secondOffset = firstHeight,
                third = thirdPlaceable,
                constraints = constraints,
                fourth = fourthPlaceable,
            ),
        )
    }
}
