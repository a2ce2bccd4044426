/*
 * Wraps a call to PillColorGrid as a composable lambda, keeping the grid arguments and the
 * caller's flag words so the grid can be run again with the same inputs.
 */
package app.cycle.planner

import app.composer.Composer
import app.composer.updateChangedFlags
import app.ui.Modifier

class CalendarSection(private val state: PillsGridViewState, private val onClick: (Any) -> Unit, private val modifier: Modifier, private val horizontalPadding: Float, private val verticalPadding: Float, private val flagsLow: Int, private val flagsHigh: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        PillColorGrid(
            this.state,
            this.onClick,
            this.modifier,
            this.horizontalPadding,
            this.verticalPadding,
            composer,
            updateChangedFlags(flagsLow or 1),
            this.flagsHigh
        )
    }
}
