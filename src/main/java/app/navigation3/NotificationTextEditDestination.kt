/*
 * Declares a destination for editing notification text, keyed by one required notification-type
 * path argument. argsFrom reads that value through its nav type and throws if it is absent.
 * Content passes it, with the navigator, to the notification route. invoke builds the route
 * directly rather than through a createRoute helper.
 */
package app.navigation3

import com.ramcosta.composedestinations.spec.Direction
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import notification.settings.NotificationRoute
import nav.args.notificationTypeNavType

object NotificationTextEditDestination : TypedDestination<NotificationTextEditArgs> {
    const val ROUTE = "notification_text_edit_screen/{notificationType}"

    override val route: String get() = ROUTE

    override val arguments: List<NamedNavArgument> get() =
        listOf(navArgument("notificationType") { type = notificationTypeNavType })

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?): NotificationTextEditArgs {
        // A null bundle throws as well, since there is then no value to read.
        return NotificationTextEditArgs(args?.let { notificationTypeNavType[it, "notificationType"] }
            ?: throw RuntimeException("'notificationType' argument is mandatory, but was not present!"))
    }

    override val baseRoute: String get() = """notification_text_edit_screen"""

    @Composable
    override fun ScreenScope<NotificationTextEditArgs>.Content() {
        val args = navArgs
        NotificationRoute(
            notificationType = args.notificationType,
            navigator = destinationsNavigator,
        )
    }

    /**
     * The route is the base path plus the nav type's serialized value, appended as is without
     * encodeForRoute.
     */
    override fun invoke(navArgs: NotificationTextEditArgs) =
        Direction("notification_text_edit_screen/" + notificationTypeNavType.serializeValue(navArgs.notificationType))

    override val style: ScreenStyle get() = DefaultScreenStyle
}
