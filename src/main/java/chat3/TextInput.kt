/*
 * Chat state holding typed free text, which the text handler sends as navigation.
 */
package chat3

data class TextInput(
    val text: String,
) : ChatState()
