/*
 * Chat event carrying the id of a message the user liked.
 */
package chat3

data class Like(val messageId: String) : ChatEvent
