/*
 * Moves the sheet to match state.shouldShow, animating it open when true and closed when false.
 * run suspends until that animation ends or is cancelled.
 */
package app.ui.contraceptionpopup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.model3.DialogViewState

@OptIn(ExperimentalMaterialApi::class)
internal class PopupStateCoroutine(
  private val state: DialogViewState,
  private val sheetState: ModalBottomSheetState,
) {
  suspend fun run() {
    if (state.shouldShow) {
      sheetState.show()
    } else {
      sheetState.hide()
    }
  }
}
