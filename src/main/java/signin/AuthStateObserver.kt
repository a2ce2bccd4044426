package signin

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

suspend fun authStateObserver(
    store: ModalBottomSheetState,
    userState: State<*>
) {
    // A non-null state (no account for the social credentials) shows the sheet; null skips store.show().
    val currentState = userState.value
    if (currentState != null) {
        store.show()
    }
}
