package chat3

import kotlinx.coroutines.CoroutineScope

class ScrollToLastItem(
    private val listState: C.G_2,
    private val state: ViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messages = state.messages
        // Targets the last index, e.g. five messages scroll to index 4.
        C.G_2.f(listState, messages.size - 1)
    }
}
