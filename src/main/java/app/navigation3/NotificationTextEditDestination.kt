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
object NotificationTextEditDestination : TypedDestination {
    const val ROUTE = "notification_text_edit_screen/{notificationType}"

    override fun getRoute(): String = ROUTE

    override fun getArguments(): List<NamedNavArgument> =
        listOf(navArgument("notificationType") { type = notificationTypeNavType })

    override fun getDeepLinks(): List<NavDeepLink> = emptyList()

    override fun parseArgs(args: Bundle?): NotificationTextEditArgs {
        // A null result throws, so NotificationRoute always gets a notification type.
        return NotificationTextEditArgs(notificationTypeNavType.get("notificationType", args)
            ?: throw RuntimeException("'notificationType' argument is mandatory, but was not present!"))
    }

    override fun getName(): String = """notification_text_edit_screen"""

    @Composable
    override fun ScreenScope.Content() {
        // Relies on lazyArgs holding the value from parseArgs; a different args type fails this
        // cast.
        val args = lazyArgs.value as NotificationTextEditArgs
        NotificationRoute(
            notificationType = args.notificationType,
            appNavigator = navigator(),
        )
    }

    override fun getStyle(): ScreenStyle = DefaultScreenStyle
}
