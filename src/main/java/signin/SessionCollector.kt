package signin

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

suspend fun sessionCollector(
    sessionStore: ModalBottomSheetState,
    viewModel: SignInViewModel
) {
    val flow = snapshotFlow { sessionStore.isVisible }.distinctUntilChanged().drop(1)
    // Once the shown sheet is hidden again, the credentials that found no account are let go.
    flow.collect { visible -> if (!visible) viewModel.noUserForSocialCreds.value = null }
}
