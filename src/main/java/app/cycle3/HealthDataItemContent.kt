/*
 * Builds the value part of a row in the cycle info widget, inside a RowScope.
 */
package app.cycle3

import androidx.compose.foundation.layout.RowScope as RowLayouts
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as Modifier2
import app.compose.util.content
import kotlin.jvm.functions.Function3

class HealthDataItemContent(
    private val state: CyclesInfoWidgetViewState,
    private val kind: Int
) : Function3<RowLayouts, Composer, Int, Unit> {

    /**
     * Kind 0 shows the cycle length, kind 1 the period length, and any other kind the cycle
     * variation.
     */
    override fun invoke(rowLayouts: RowLayouts, composer: Composer, changed: Int) {
        when (kind) {
            // Masking with 0b1110 keeps only bits 1 to 3, the Compose change bits for the first
            // parameter (the RowScope). The force bit and all other parameters' bits are dropped.
            0 -> HealthDataItem(rowLayouts, state.cycleLength, composer, changed and 0b1110)
            1 -> HealthDataItem(rowLayouts, state.periodLength, composer, changed and 0b1110)
            else -> {
                // When this is true a dash is shown, even if cycleVariation holds text. Otherwise
                // cycleVariation, possibly null, goes straight to HealthDataItem.
                if (state.isNoneCycleVariation) {
                    // A dash aligned to the row's first baseline stands in for the variation value
                    composer.content {
                        Text("-", with(rowLayouts) { Modifier2.alignByBaseline() }, style = MaterialTheme.typography.headlineSmall)
                    }
                } else {
                    HealthDataItem(rowLayouts, state.cycleVariation, composer, changed and 0b1110)
                }
            }
        }
    }
}
