/*
 * Renders one of three parts of the chat screen, chosen by mode, casting the untyped parameters to
 * what each branch needs. Mode 0 draws one chat row from a list and an index, and uses localized
 * strings for the chat with id -100. Mode 1 draws one pager page picked by ChatPage ordinal. Other
 * modes draw a full-width action button whose kind depends on a boolean.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.model.ChatItem
import app.chatlist.ChatsScreenRow
import app.model.PageData
import app.pager.ChatPage
import app.pages.FirstPageContent
import app.sections.ThirdPageContent
import app.ui.AppColors
import app.theme.AppShapes
import app.ui.buttons.ButtonContents
import app.ui.components.UiComponents
import app.ui.state.StateCallbacks
import com.google.android.gms.internal.play_billing.K_2
import cyvinia.menstruationtracker.fertilityapp.R

@Composable
fun ChatPageContent(
    mode: Int,
    state: Any,
    payload: Any,
    target: Any,
    scope: Any,
) { when (mode) { 0 -> {
    val chats = state as List<ChatItem>
    // target indexes into state, so an index outside the list throws instead of drawing nothing.
    val chatItem = chats[(target as Number).toInt()]
    val message = chatItem.message
    // id -100 marks the "ask me anything" chat
    val title = if (message.id == -100) {
        stringResource(R.string.ask_me_anything_chat_preview_title)
    } else {
        message.title
    }
    val subtitle = when {
        message.id == -100 -> stringResource(R.string.ask_me_anything_chat_preview_subtitle)
        else -> message.subtitle
    }
    // payload is passed through unchanged as the row's (Int) -> Unit click callback.
    ChatsScreenRow(
        message.id,
        title,
        subtitle,
        message.imageUrl,
        chatItem.isUnread,
        payload as (Int) -> Unit,
        Modifier
            .background(AppColors.ChatItemBackground, RectangleShape)
            .fillMaxWidth()
            .padding(horizontal = ChatsLayouts.ItemHorizontalPadding)
            .height(ChatsLayouts.ItemHeight),
    )
} 1 -> {
    val page = target as ChatPage

    // Pages are matched by enum position, so reordering ChatPage's constants changes which content
    // each page shows; positions past 2 draw nothing.
    when (page.ordinal) {
        0 -> {
            val data = state as PageData
            val flagState = payload as MutableState<Boolean>
            val flag = flagState.value
            // Keying remember on flagState builds the callback once per state object rather than
            // on every recomposition. The third page passes 9 instead of 8.
            val callback = remember(flagState) { StateCallbacks(flagState, 8) }
            FirstPageContent(data, flag, callback)
        }
        // Unlike pages 0 and 2, this page gets only the flag's value and no callback.
        1 -> K_2.k(state as PageData, (payload as MutableState<Boolean>).value)
        2 -> {
            val data = state as PageData
            val flagState = payload as MutableState<Boolean>
            val flag = flagState.value
            val callback = remember(flagState) { StateCallbacks(flagState, 9) }
            ThirdPageContent(data, flag, callback)
        }
        else -> Unit
    }
} else -> {
    // true draws a filled primary button that invokes state. false draws a text button that
    // invokes payload, with the account-creation label, and is never shown as loading.
    val isPrimary = target as Boolean
    if (isPrimary) {
        Button(
            onClick = state as () -> Unit,
            modifier = Modifier.fillMaxWidth(),
            shape = AppShapes.ButtonShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = AppColors.ButtonContent,
            ),
            elevation = null,
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 11.dp),
            content = ButtonContents.PrimaryButtonContent,
        )
    } else {
        val title = stringResource(R.string.settings_create_acc_btn)
        UiComponents.TextButton(
            payload as () -> Unit,
            title,
            Modifier.fillMaxWidth(),
            isLoading = false,
        )
    }
}
} }
