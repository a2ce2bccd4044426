/*
 * Factories for no-argument callbacks that send Back or Close to the given view model.
 */
package app.ui.tracker

internal fun DispatchEventLambda(viewModel: FinishPregnancyViewModel): () -> Unit = {
    viewModel.onAction(FinishPregnancyAction.Back)
}

internal fun DispatchCloseEventLambda(viewModel: FinishPregnancyViewModel): () -> Unit = {
    viewModel.onAction(FinishPregnancyAction.Close)
}
