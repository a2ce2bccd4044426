package app.navigation3

import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import nav.args.ReminderTextScreenArgsNavType
import navigation.DefaultScreenStyle
import notification.reminder.ReminderScreen
import notification.reminder.ReminderTextScreenResult

object ReminderTextDestination : TypedDestination<ReminderTextArgs> {
    override val baseRoute = "reminder_text_screen"
    override val style = DefaultScreenStyle

    /**
     * args is the only path segment, so a route without it does not match.
     */
    val ROUTE = "reminder_text_screen" + "/{args}"

    override val arguments = listOf(buildWithName("args", NavArgumentConfig.longArg))

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * A null bundle or missing args throws, so the screen cannot open without
     * ReminderTextScreenArgs.
     */
    override fun argsFrom(bundle: Bundle?): ReminderTextArgs =
        ReminderTextArgs(
            args = ReminderTextScreenArgsNavType.parseValue("args", bundle)
                ?: throw RuntimeException("'args' argument is mandatory, but was not present!"),
        )

    override val route = ROUTE

    @Composable
    override fun ScreenScope<ReminderTextArgs>.Content() {
        val screenArgs = navArgs.args
        // The result is typed to ReminderTextScreenResult and is handed to ReminderScreen together
        // with the parsed args.
        val result = rememberResult<ReminderTextScreenResult>()
        ReminderScreen(
            args = screenArgs,
            result = result
        )
    }
}
