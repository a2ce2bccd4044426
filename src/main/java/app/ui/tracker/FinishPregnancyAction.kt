package app.ui.tracker

/** What the finish-pregnancy wizard's screens hand to [FinishPregnancyViewModel.onAction]. */
sealed interface FinishPregnancyAction {
    data object Back : FinishPregnancyAction
    data object Close : FinishPregnancyAction
    data object Delete : FinishPregnancyAction
    data object Dismiss : FinishPregnancyAction
}
