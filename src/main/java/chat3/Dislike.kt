/*
 * Chat event carrying the id of a message the user disliked.
 */
package chat3

data class Dislike(val messageId: String) : ChatEvent
