/*
 * Declares the chat-details destination. invoke builds a path holding the chat id and element
 * source as two segments, and the nav host matches that path against ROUTE_PATTERN. argsFrom reads
 * both values back out of the entry's bundle, and Content passes them to ChatScreen.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import app.compose.util.buildWithName
import app.provider.ScreenScope
import chat3.ChatScreen
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import navigation.DefaultScreenStyle
import navigation.NavDirection

data class ChatDetailsArgs(val chatId: Int, val elementSource: String)

/** One chat, named by the root transitions and opened by the main view model's chat events. */
object ChatDetailsRoute : TypedDestination<ChatDetailsArgs> {
    /**
     * Both placeholders are path segments, so neither argument can be left out, and their names
     * must match those used in arguments and argsFrom.
     */
    const val ROUTE_PATTERN = "chat_details_screen/{chatId}/{elementSource}"

    override val baseRoute = "chat_details_screen"
    override val route = ROUTE_PATTERN
    override val style = DefaultScreenStyle

    override val arguments = listOf(
        buildWithName("chatId") { type = NavType.IntType },
        buildWithName("elementSource") { type = DestinationsStringNavType },
    )

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * A null bundle, a missing value or a chatId that is not an Int throws a RuntimeException
     * instead of falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?) = ChatDetailsArgs(
        bundle?.get("chatId") as? Int ?: throw RuntimeException("'chatId' argument is mandatory, but was not present!"),
        bundle?.let { DestinationsStringNavType[it, "elementSource"] }
            ?: throw RuntimeException("'elementSource' argument is mandatory, but was not present!"),
    )

    /**
     * The id is appended as plain digits, and the source goes through the nav type's
     * serializeValue. For example, chatId 42 gives "chat_details_screen/42/" followed by the
     * serialized element source.
     */
    override fun invoke(navArgs: ChatDetailsArgs) =
        NavDirection("chat_details_screen/" + navArgs.chatId + "/" + DestinationsStringNavType.serializeValue("elementSource", navArgs.elementSource))

    operator fun invoke(chatId: Int, elementSource: String) = invoke(ChatDetailsArgs(chatId, elementSource))

    @Composable
    override fun ScreenScope<ChatDetailsArgs>.Content() {
        ChatScreen(navArgs.chatId, navArgs.elementSource, destinationsNavigator)
    }
}
