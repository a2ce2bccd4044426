package app.chat2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

/** Puts every state of [chatsFlow] into the view model's chats state. */
class ChatsFlowCollector(
    private val receiver: ChatsViewModel,
    private val chatsFlow: Flow<ChatsUiState>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        receiver.chatsState.emitAll(chatsFlow)
    }
}
