package app.mainscreen

import nps.DefaultNpsManager

/**
 * Collects the NPS manager's actions with a [StateCollector].
 */
suspend fun FlowCollectJob(viewModel: SymptomsViewModel) {
    (viewModel.npsManager as DefaultNpsManager).actions.a.b(StateCollector(viewModel, 1))
}
