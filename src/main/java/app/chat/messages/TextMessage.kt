/*
 * Chat text message whose contentType gives its MessageFormat and whose feedbackState is an
 * optional ChatAction.
 */
package app.chat.messages

import app.chat.feedback.MessageFormat
import app.chat.feedback.Reaction as ChatAction
import java.util.UUID

/**
 * Defaults give a fresh random UUID id and a non-user, non-deleted message, so callers need supply
 * only message, level and contentType.
 */
data class TextMessage(
    override val id: String = UUID.randomUUID().toString(),
    @Suppress("MemberVisibilityCanBePrivate")
    override val isFromUser: Boolean = false,
    @Suppress("MemberVisibilityCanBePrivate")
    override val isDeleted: Boolean = false,
    val remoteMessageId: String? = null,
    val feedbackState: ChatAction? = null,
    val message: String,
    val level: Int,
    val contentType: MessageFormat,
) : ChatMessage(isFromUser = isFromUser)
