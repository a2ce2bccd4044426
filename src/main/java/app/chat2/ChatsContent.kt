package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import analytics.AnalyticsManager
import app.chat.model.ChatItem
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R

/** The chats tab's load event (the one ChatTabLoadedLogger logs). */
fun AnalyticsManager.logChatsScreenOpened() = trackEvent("chatbot_tab__scr__load", null)

/**
 * The chat rows of the chats tab: title and subtitle (the "ask me anything" chat, id -100, has its
 * own), unread ones in bold; a click asks to open the chat.
 */
fun LazyListScope.chatsContent(content: ContentState, onChatClick: (ChatsEvent) -> Unit) {
    items(content.content.map { it as ChatItem }, key = { it.message.id }) { item ->
        val message = item.message
        val title = if (message.id == -100) stringResource(R.string.ask_me_anything_chat_preview_title) else message.title
        val subtitle = if (message.id == -100) stringResource(R.string.ask_me_anything_chat_preview_subtitle) else message.subtitle
        Column(
            Modifier.fillMaxWidth().height(ChatsLayouts.rowHeight).background(AppColors.itemBackground)
                .clickable { onChatClick(OpenChat(message.id)) }
                .padding(horizontal = ChatsLayouts.innerPadding),
        ) {
            Text(title, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold)
            subtitle?.let { Text(it) }
        }
    }
}
