/*
 * Holds every argument of a SymptomCategoryGroup call and replays that call on invoke, so it can
 * run again with whatever Composer it is given.
 */
package app.bbt

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.SymptomCategoryGroup
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState
import symptoms.SymptomsCategoriesViewState

internal class ControlsWrapper(
    val categories: SymptomsCategoriesViewState,
    val bbtState: BbtTrackerViewState,
    val temperatureUnit: TemperatureUnit,
    val onAction: () -> Unit,
    val spacing: Float,
    val onSave: (Any?) -> Unit,
    val onInput: (Any?) -> Unit,
    val onFocus: (Any?) -> Unit,
    val onLayout: (Any?) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p2: Int) {
        // The incoming p2 is ignored; the saved changed word gets its low bit set, which marks the
        // call as forced so SymptomCategoryGroup does not skip.
        val q = updateChangedFlags(changed or 1)
        SymptomCategoryGroup(
            categories, bbtState, temperatureUnit, onAction, spacing, onSave, onInput, onFocus, onLayout, composer, q,
        )
    }
}
