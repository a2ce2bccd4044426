package app.cycle3

import androidx.compose.runtime.Composer
import app.attribution.AnalyticsTracker
import app.screen.RowLayouts
import kotlin.jvm.functions.Function3

/**
 * kind 0 shows cycle length, kind 1 shows period length, and any other kind shows cycle variation.
 */
class HealthDataItemContent(
    private val state: CyclesInfoWidgetViewState,
    private val kind: Int
) : Function3<RowLayouts, Composer, Int, Unit> {

    override fun invoke(rowLayouts: RowLayouts, composer: Composer, changed: Int) {
        when (kind) {
            // Masking with 0b1110 keeps bits 1 to 3 of changed and drops bit 0.
            0 -> AnalyticsTracker.HealthDataItem(rowLayouts, state.cycleLength, composer, changed and 0b1110)
            1 -> AnalyticsTracker.HealthDataItem(rowLayouts, state.periodLength, composer, changed and 0b1110)
            else -> {
                // This flag takes precedence: a dash is shown even when cycleVariation holds a
                // value, and a null cycleVariation is then never passed on.
                if (state.isNoneCycleVariation) {
                    // A dash aligned to the row's first baseline stands in for the variation value
                    val style = (composer.consume(LocalTypography) as ThemeColors).textStyle
                    TextAlarmBanner(
                        "-", with(rowLayouts) { Modifier2.alignByBaseline() }, 0L, 0L, null, ColorModifier.R, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 196614, 0, 65500
                    )
                } else {
                    AnalyticsTracker.HealthDataItem(rowLayouts, state.cycleVariation, composer, changed and 0b1110)
                }
            }
        }
    }
}
