package app.chat2

import kotlinx.coroutines.flow.flow

class ChatLoadAction(
    val mode: Int,
    private val receiver: ChatsViewModel,
) : () -> Unit {
    /**
     * Mode 0 logs one shown event per chat in the current ChatState, and nothing when the state
     * differs or chats is null. Other modes start a chat load under the loading indicator.
     */
    fun dispatch() { when (mode) { 0 -> {
        val chatState = receiver.chatsStateView.state.value
        if (chatState is ChatState) {
            chatState.chats?.forEach {
                receiver.analyticsManager.logEvent(
                    eventName = "chatbot_tab__any_chat__shown",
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
