package app.mainscreen

import app.nps.NpsManager as DefaultNpsManager

/**
 * Collects the NPS manager's actions with a [StateCollector].
 */
suspend fun FlowCollectJob(viewModel: SymptomsViewModel) {
    (viewModel.npsManager as DefaultNpsManager).actions.collect(StateCollector(viewModel, 1))
}
