/*
 * Composable content lambda that renders the goal screen's items for kind 0, or its options for
 * any other kind, passing the goal and the selection callback through.
 */
package app.goal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.model2.PregnancyGoal
import app.database.queries.ScreenComposables

class ScreenContentFunction(
    private val goal: PregnancyGoal,
    private val onGoalSelected: (PregnancyGoal) -> Unit,
    private val flags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest changed bit, which Compose treats as a force flag, and lets
        // updateChangedFlags normalize the other bits for the nested call.
        val newFlags = updateChangedFlags(flags or 1)
        if (kind == 0) {
            ScreenComposables.resolveItems(goal, onGoalSelected, composer, newFlags)
        } else {
            ScreenComposables.resolveOptions(goal, onGoalSelected, composer, newFlags)
        }
    }
}
