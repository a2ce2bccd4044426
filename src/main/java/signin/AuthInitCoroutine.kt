package signin

import androidx.compose.material.ModalBottomSheetState

/**
 * Does nothing besides store.hide(); any work or failure comes from that call.
 */
suspend fun authInitCoroutine(store: ModalBottomSheetState) {
    store.hide()
}
