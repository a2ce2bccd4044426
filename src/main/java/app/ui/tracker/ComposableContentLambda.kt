/*
 * Wraps OpenedFromScreen in a composable lambda that captures the given arguments.
 */
package app.ui.tracker

import androidx.compose.runtime.Composable
import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Composable body that renders [OpenedFromScreen]. */
internal fun ComposableContentLambda(
    openedFrom: String,
    finishPregnancyType: FinishPregnancyType,
    goal: PregnancyGoal?,
    eventSink: DestinationsNavigator
) = @Composable {
    // Arguments are passed positionally, in the order the factory receives them.
    OpenedFromScreen(
        openedFrom, finishPregnancyType, goal, eventSink
    )
}
