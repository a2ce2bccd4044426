/*
 * Chooses one of two text composables for the cycle info widget, feeding it a flag from the view
 * state.
 */
package app.cycle3

import androidx.compose.runtime.Composer

class CycleContentLambda(
    private val state: CyclesInfoWidgetViewState,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is ignored here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kinds 0 and 1 call the same composable and differ only in which boolean they pass.
            0 -> NormalRangeText(0, 2, composer, null, state.isNormalCycle)
            1 -> NormalRangeText(0, 2, composer, null, state.isNormalPeriod)
            else -> CycleVariationText(0, 2, composer, null, state.isCycleVariationRegular)
        }
    }
}
