package app.ui.tracker

import androidx.compose.runtime.Composable
import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType
import app.util2.OpenedFromScreen
import app.base.e_2

/** Composable body that renders [OpenedFromScreen]. */
internal fun ComposableContentLambda(
    openedFrom: String,
    finishPregnancyType: FinishPregnancyType,
    goal: PregnancyGoal?,
    eventSink: e_2
) = @Composable {
    // Arguments pass through in the same order; a null [goal] is forwarded unchanged.
    OpenedFromScreen(
        openedFrom, finishPregnancyType, goal, eventSink
    )
}
