package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import app.notification.settings.NotificationRoute
import app.util.notificationTypeNavType

/**
 * Route with one required path argument, read back through notificationTypeNavType.
 */
object NotificationTextEditDestination : TypedDestination<NotificationTextEditArgs> {
    const val ROUTE = "notification_text_edit_screen/{notificationType}"

    override val route: String get() = ROUTE

    override val arguments: List<NamedNavArgument> get() =
        listOf(navArgument("notificationType") { type = notificationTypeNavType })

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?): NotificationTextEditArgs {
        // A null result throws, so NotificationRoute always gets a notification type.
        return NotificationTextEditArgs(notificationTypeNavType.get("notificationType", args)
            ?: throw RuntimeException("'notificationType' argument is mandatory, but was not present!"))
    }

    override val baseRoute: String get() = """notification_text_edit_screen"""

    @Composable
    override fun ScreenScope<NotificationTextEditArgs>.Content() {
        // Relies on lazyArgs holding the value from parseArgs; a different args type fails this
        // cast.
        val args = navArgs
        NotificationRoute(
            notificationType = args.notificationType,
            appNavigator = destinationsNavigator,
        )
    }

    override val style: ScreenStyle get() = DefaultScreenStyle
}
