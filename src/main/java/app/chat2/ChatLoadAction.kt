package app.chat2

import app.chat.model.ChatItem
import kotlinx.coroutines.flow.flow

class ChatLoadAction(
    val mode: Int,
    private val receiver: ChatsViewModel,
) : () -> Unit {
    /**
     * Mode 0 logs one shown event per chat in the current ContentState, and nothing when the state
     * differs. Other modes start a chat load under the loading indicator.
     */
    fun dispatch() { when (mode) { 0 -> {
        val chatState = receiver.chatsStateView.value
        if (chatState is ContentState) {
            chatState.content.forEach {
                it as ChatItem
                receiver.analyticsManager.trackEvent(
                    event = "chatbot_tab__any_chat__shown",
                    params =
                        mapOf(
                            "element_id" to it.message.id,
                            "type" to it.message.type.key,
                        ),
                )
            }
        }
    } else -> {
        val chatsFlow = flow(ChatsLoader(receiver, null))
        receiver.launchWithLoading(
            block = ChatsFlowCollector(receiver, chatsFlow, null),
        )
    }
    } }

    override fun invoke() = dispatch()
}
