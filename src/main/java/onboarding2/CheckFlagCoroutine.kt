package onboarding2

import app.runtime.ObservableValue
import app.sheet.SheetController
import kotlinx.coroutines.CoroutineScope
import onboarding5.ObRootViewState

/**
 * Shows the bottom sheet when the root state reports an error, hides it otherwise.
 */
internal class CheckFlagCoroutine(
    private val sheetState: SheetController,
    private val stateHolder: ObservableValue<ObRootViewState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the value once, so the sheet matches only this snapshot and is not updated by
        // later state changes.
        val errorState = stateHolder.value.errorOccurred

        if (errorState) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
