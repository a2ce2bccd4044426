package app.mainscreen

import popupflows.FlowLambda

/**
 * Feeds the view model's popup source flow into its popup events.
 */
suspend fun ChatPopupRefreshJob(viewModel: SymptomsViewModel) {
    val popupEvents = viewModel.popupEvents
    val source = viewModel.popupSource.j() as Yb.i_2
    // source is wrapped in FlowLambda and then passed to J together with popupEvents.
    V3.c_2.J(FlowLambda(source, 19), popupEvents)
}
