/*
 * Holds the type, id and user parameters of a message.
 */
package app.chat4

class MessageParams(
    val messageType: Int,
    val messageId: String,
    userParameters: LinkedHashMap<String, Any>,
) {
    val userParameters: Map<String, Any> = userParameters
}
