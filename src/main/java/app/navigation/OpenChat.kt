/*
 * Navigation event that carries a chat id and an element source string.
 */
package app.navigation

data class OpenChat(
    val id: Int,
    val elementSource: String,
) : NavigationEvent
