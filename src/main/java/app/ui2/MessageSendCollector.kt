/*
 * Implements three-argument suspend handlers whose kind picks the effect. Kind 0 sets a boolean on
 * its target, kind 1 calls l(null) on its target, and kind 2 restores a chat after sending. Each
 * call to invoke builds a fresh instance and runs it at once, so label always starts at 0. Kind 2
 * is a two-step state machine: it may suspend in sendMessages and resume at label 1.
 */
package app.ui2

import app.chats.ChatUiState
import app.chats.ChatViewModel
import app.input.InputMode
import app.input.InputType
import app.messages.InputPanelState
import app.messages.MessageStatus
import app.messages.UIChatMessage

class MessageSendCollector(
    val target: Any?,
    continuation: Ab.a_2?,
    val kind: Int
) : Cb.i_2(3, continuation), Jb.c_2 {

    /**
     * Resumption point of the state machine: 0 for the first run, 1 after sendMessages suspended.
     * Only kind 2 ever changes it.
     */
    var label = 0

    /**
     * The collector and cause arguments are not used; only the continuation reaches the new
     * instance, together with this target and kind.
     */
    fun onCompletion(collector: Yb.j_2?, cause: Throwable?, continuation: Ab.a_2?): Any? =
        when (kind) {
            0 -> MessageSendCollector(
                target as kotlin.jvm.internal.G_2,
                continuation,
                0
            ).invokeSuspend(Unit)
            1 -> MessageSendCollector(
                target as Vb.r0_2,
                continuation,
                1
            ).invokeSuspend(Unit)
            else -> MessageSendCollector(
                target as ChatViewModel,
                continuation,
                2
            ).invokeSuspend(Unit)
        }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> onCompletion(p1 as Yb.j_2?, p2 as Throwable?, p3 as Ab.a_2?)
            1 -> onCompletion(p1 as Yb.j_2?, p2 as Throwable?, p3 as Ab.a_2?)
            else -> onCompletion(p1 as Yb.j_2?, p2 as Throwable?, p3 as Ab.a_2?)
        }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                P2.g_2.H(result)
                (target as kotlin.jvm.internal.G_2).a = true
                return Unit
            }
            1 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                P2.g_2.H(result)
                (target as Vb.r0_2).l(null)
                return Unit
            }
            else -> {
                val suspended = Bb.a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        P2.g_2.H(result)
                        val chat = target as ChatViewModel
                        // The message returned by CollectionsKt.O from chat.messages must be a
                        // TextMessage, or the cast throws.
                        val lastMessage: Any? = kotlin.collections.CollectionsKt.O(chat.messages)
                        val textMessage = lastMessage as UIChatMessage.TextMessage
                        val messages = chat.messages
                        kotlin.collections.I_2.y(messages)
                        // Adds a copy of that message with status NONE, then publishes a new ui
                        // state built from the updated list.
                        messages.add(
                            UIChatMessage.TextMessage.copyWithDefaults(textMessage, null, MessageStatus.NONE, null, 239)
                        )
                        val uiState = chat.uiState
                        uiState.value = ChatUiState.copyWithDefaults(
                            uiState.value as ChatUiState, P2.g_2.K(messages), null, null, null, null, 30
                        )
                        val pending = chat.pendingMessages
                        if (!pending.isEmpty()) {
                            // label is set before the call so that a resumed run takes the label 1
                            // branch and returns instead of repeating the update.
                            label = 1
                            if (ChatViewModel.sendMessages(chat, pending, this) === suspended) {
                                return suspended
                            }
                        } else {
                            // With nothing pending, the input panel is reset to text mode before
                            // onInputRestored is called.
                            uiState.value = ChatUiState.copyWithDefaults(
                                uiState.value as ChatUiState, null, null, null, null,
                                InputPanelState(InputMode(InputType.TEXT, null), null, 6), 15
                            )
                            chat.onInputRestored()
                        }
                    }
                    1 -> P2.g_2.H(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
