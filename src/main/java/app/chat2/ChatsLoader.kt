package app.chat2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The chats tab's load: DayItem goes out first so the UI shows the skeleton while the user's
 * parameters load, then the chats, cycles and symptoms of those parameters.
 */
class ChatsLoader(
    private val receiver: ChatsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ChatsUiState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatsUiState>) {
        collector.emit(DayItem)

        val parameters = receiver.getUserParametersForChatFeature() as Map<String, Any>

        collector.emitAll(receiver.createContentFlow(parameters))
    }
}
