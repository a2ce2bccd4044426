package app.semantics

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Exposes a list's test tags as resource ids, so the list and its items are found by their tags. */
object ListSemantics {
    @OptIn(ExperimentalComposeUiApi::class)
    fun mark(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
