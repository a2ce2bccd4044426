package app.mainscreen

import app.chat.model.ChatItem
import app.chat4.ProfileParams as LaunchProfileParams
import quiz.Symptom
import androidx.work.WorkInfo.State as WorkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Waits until the chat work has succeeded, then loads the chats once and, while the CTA popup
 * is still shown, hides it and requests the chat that belongs to [ctaItem].
 */
class ChatCtaLoadAction(
    private val viewModel: SymptomsViewModel,
    private val ctaItem: Symptom,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Polls every 100 ms with no limit of its own. ChatCtaAutoHide bounds it with a 5000 ms
        // timeout, and cancellation ends the loop at delay.
        while (viewModel.chatPromoAction.value != WorkState.SUCCEEDED) {
            delay(100L)
        }
        val getChatsFlow = viewModel.getChatsFlow
        val userParameters = viewModel.getUserParametersForChatFeature() as Map<String, Any>
        val chats = (getChatsFlow.observeChats(LaunchProfileParams(userParameters, false)) as Flow<List<ChatItem>>).first()
        // Checks again because the popup may have been hidden during the wait. In that case no
        // chat is requested, but true is still returned.
        if (viewModel.sheetState.value is Shown) {
            val chat = chats.firstOrNull { it.message.symptomId == ctaItem.id }
            // -100 is sent when no chat belongs to the CTA
            val chatId = chat?.message?.id ?: -100
            viewModel.sheetState.value = HiddenState.Instance
            viewModel.requestSharedFlowJob.tryEmit(OpenChatDetails(chatId))
        }
        // True means the load finished before the caller's timeout. It does not mean a chat was
        // opened.
        return true
    }
}
