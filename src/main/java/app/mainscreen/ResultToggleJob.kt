/*
 * Calls the storage manager's e() when the UI state's isPaired is true, and c() otherwise.
 */
package app.mainscreen

import P.L1_2
import X.t1_2
import uistate.GeneralUiState

suspend fun ResultToggleJob(storageManager: L1_2, generalUiState: t1_2<GeneralUiState>) {
    val isCurrentlyPaired = generalUiState.value.isPaired

    if (isCurrentlyPaired) {
        storageManager.e()
    } else {
        storageManager.c()
    }
}
