/*
 * Forwards each combined value as a Unit. It first asks ChatSyncer to create or sync the chat,
 * unless isInitial is true.
 */
package app.chat4

import app.chat.model.ChatsRequestParams as ChatPayload
import kotlinx.coroutines.flow.FlowCollector

class GatedFlowCollector(
    val downStream: FlowCollector<Unit>,
    val isInitial: Boolean,
    val owner: ChatSyncer,
    val userParams: Map<String, Any>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val payload = value as ChatPayload?
        if (!isInitial) {
            owner.scheduleSyncIfNeeded(payload, userParams)
        }

        downStream.emit(Unit)
    }
}
