/*
 * Reports dismissal by watching the sheet's current value.
 */
package app.ui.contraceptionpopup

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalMaterialApi::class)
internal class PopupVisibilityCoroutine(
  private val sheetState: ModalBottomSheetState,
  private val onDismiss: () -> Unit,
) {
  suspend fun run() {
    // The flow emits whether the sheet is Hidden, with repeats dropped, so onDismiss fires once
    // per arrival at Hidden. Because the sheet starts Hidden, it also fires once as soon as
    // collection begins.
    snapshotFlow { sheetState.currentValue }
      .map { it == ModalBottomSheetValue.Hidden }
      .distinctUntilChanged()
      .collect { if (it) onDismiss() }
  }
}
