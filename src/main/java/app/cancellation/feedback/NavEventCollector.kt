/*
 * Turns navigation events from a flow into navigation calls. The main event either pops back to
 * the main destination or navigates to it afresh, depending on restoreState. The gift-cancellation
 * event navigates to that screen, and any other event is ignored.
 */
package app.cancellation.feedback

import app.base.EventSink
import app.navigation3.AmazonGiftCancellationDestination
import app.navigation3.MainDestination
import kotlinx.coroutines.flow.FlowCollector

class NavEventCollector(
    private val restoreState: Boolean,
    private val navController: EventSink
) : FlowCollector<NavEvent> {
    override suspend fun emit(value: NavEvent) {
        val navEvent = value
        if (navEvent == DateField.ToMain) {
            if (restoreState) {
                // With inclusive false, main stays on the stack and only the screens above it are
                // dropped.
                navController.popBackStack(route = MainDestination, inclusive = false)
            } else {
                // NAVIGATE_TO_START makes the navigation pop up to MainDestination with inclusive
                // set before the new main entry is pushed.
                navController.navigate(MainDestination.route(), NavOptionsConfig.NAVIGATE_TO_START)
            }
        } else if (navEvent == DateField.ToGiftCancellation) {
            navController.navigate(AmazonGiftCancellationDestination, NavOptionsConfig.NAVIGATE_TO_TOP)
        }
    }
}
