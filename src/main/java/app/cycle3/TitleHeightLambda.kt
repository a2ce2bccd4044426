/*
 * Forwards a measured title height in pixels, with a Density and a MutableState, to
 * AnalyticsTracker.titleHeightChanged.
 */
package app.cycle3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.attribution.AnalyticsTracker

class TitleHeightLambda(
    private val density: Density,
    private val titleHeight: MutableState<*>,
    private val kind: Int
) : Function1<Int, Unit> {

    override fun invoke(pixels: Int) {
        // All three branches make the same call with the same arguments, so kind does not change
        // the outcome.
        when (kind) {
            0 -> AnalyticsTracker.titleHeightChanged(density, titleHeight, pixels)
            1 -> AnalyticsTracker.titleHeightChanged(density, titleHeight, pixels)
            else -> AnalyticsTracker.titleHeightChanged(density, titleHeight, pixels)
        }
    }
}
