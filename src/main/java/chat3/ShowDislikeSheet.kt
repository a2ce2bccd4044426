/*
 * Chat action carrying the id of a message, for the dislike sheet.
 */
package chat3

data class ShowDislikeSheet(val messageId: String) : ChatAction
