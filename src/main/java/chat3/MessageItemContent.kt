/*
 * Renders the message at an index as a bubble that slides in and out horizontally, with its
 * alignment and slide direction chosen by whether it is selected. Visibility is kept per message
 * id in the view model's map and is seeded once from the unread flag. A launched effect keyed on
 * the id and unread state then runs the read updater.
 */
package chat3

import app.chat.components.MessageBubble
import app.chat.messages.ChatMessage
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MessageItemContent(
    messages: List<ChatMessage>,
    viewModel: ChatDetailsViewModel,
    containerWidth: Float,
    onAction: q5.q_2,
    index: Int
) {
    val message = messages[index]
    val alignment = if (message.isSelected()) j0.b_2.e else Alignment.TopStart

    val messageId = message.messageId()
    // Seed the visibility flag from the message on first composition
    if (viewModel.mutex[messageId] == null) {
        viewModel.mutex[message.messageId()] = message.isUnread()
    }
    // A message with no entry counts as hidden.
    val read = viewModel.mutex[message.messageId()] ?: false

    Box(modifier = Modifier.fillMaxWidth()) {
        val slideIn = AnimationValueMapper(0, message.isSelected())
        val slideOut = AnimationValueMapper(1, message.isSelected())
        AnimatedVisibility(
            visible = read,
            modifier = Modifier
                .align(alignment)
                .widthIn(max = (containerWidth * 0.84f).dp),
            enter = slideInHorizontally(tween(300, easing = app.content3.E_2.c)) { slideIn(it) as Int },
            exit = slideOutHorizontally(tween(300, easing = app.content3.E_2.c)) { slideOut(it) as Int }
        ) {
            MessageBubble(message, onAction, viewModel)
        }
    }
    // The effect restarts when the id or the unread flag changes, or when the new updater is not
    // equal to the previous key.
    LaunchedEffect(message.messageId(), message.isUnread(), MessageReadUpdater(viewModel, message))
}
