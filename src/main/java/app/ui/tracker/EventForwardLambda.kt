/*
 * Factories that turn picker callbacks into FinishPregnancyAction values and pass them to the view
 * model's onAction.
 */
package app.ui.tracker

import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType
import java.time.LocalDate

/** Forwards picker callbacks to the view model as actions. */
internal fun EventForwardLambda(viewModel: FinishPregnancyViewModel) = { action: FinishPregnancyAction ->
    viewModel.onAction(action)
}

/**
 * Wraps the picked type in FinishTypePicked before dispatching it.
 */
internal fun FinishTypeForwardLambda(viewModel: FinishPregnancyViewModel) = { type: FinishPregnancyType ->
    viewModel.onAction(FinishTypePicked(type))
}

/**
 * Wraps the goal in GoalPicked.
 */
internal fun GoalForwardLambda(viewModel: FinishPregnancyViewModel) = { goal: PregnancyGoal ->
    viewModel.onAction(GoalPicked(goal))
}

/**
 * Wraps the date in FinishDatePicked.
 */
internal fun DateForwardLambda(viewModel: FinishPregnancyViewModel) = { date: LocalDate ->
    viewModel.onAction(FinishDatePicked(date))
}
