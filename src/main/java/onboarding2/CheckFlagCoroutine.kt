/*
 * Moves the bottom sheet to match the error flag of the root view state: shown while an error is
 * reported, hidden otherwise.
 */
package onboarding2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState as SheetController
import androidx.compose.runtime.State as ObservableValue
import kotlinx.coroutines.CoroutineScope
import onboarding5.ObRootViewState

/**
 * Shows the bottom sheet when the root state reports an error, hides it otherwise.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class CheckFlagCoroutine(
    private val sheetState: SheetController,
    private val stateHolder: ObservableValue<ObRootViewState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is read once per call, so a later change takes effect only when this coroutine
        // runs again.
        val errorState = stateHolder.value.errorOccurred

        if (errorState) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
