package chat3

import kotlinx.coroutines.CoroutineScope

class ScrollToFirstItem(
    private val listState: C.G_2,
    private val state: ViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messages = state.messages
        // Skips scrolling when there are no messages to show.
        if (messages.size > 0) {
            C.G_2.f(listState, 0)
        }
    }
}
