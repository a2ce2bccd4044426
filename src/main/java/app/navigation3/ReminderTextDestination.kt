/*
 * Routes to the reminder text screen, serializing one ReminderTextScreenArgs value into a single
 * path segment. argsFrom reads it back. Content gives the screen a result navigator typed to
 * ReminderTextScreenResult, so the screen can return a value when it goes back.
 */
package app.navigation3

import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDeepLink
import app.compose.util.buildWithName
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.scope.resultBackNavigator
import nav.args.reminderTextScreenArgsNavType
import nav.args.reminderTextScreenResultNavType
import navigation.NavDirection
import notification.reminder.ReminderTextScreenArgs
import navigation.DefaultScreenStyle
import notification.reminder.ReminderScreen
import notification.reminder.ReminderTextScreenResult

object ReminderTextDestination : TypedDestination<ReminderTextArgs> {
    override val baseRoute = "reminder_text_screen"
    override val style = DefaultScreenStyle

    /**
     * The placeholder name "args" must match the name in arguments and argsFrom.
     */
    val ROUTE = "reminder_text_screen" + "/{args}"

    override val arguments = listOf(buildWithName("args") { type = reminderTextScreenArgsNavType })

    override val deepLinks: List<NavDeepLink> = listOf()

    /**
     * A null bundle or a missing value throws, since the argument has no fallback.
     */
    override fun argsFrom(bundle: Bundle?): ReminderTextArgs =
        ReminderTextArgs(
            args = bundle?.let { reminderTextScreenArgsNavType[it, "args"] }
                ?: throw RuntimeException("'args' argument is mandatory, but was not present!"),
        )

    override val route = ROUTE

    /**
     * The value is serialized with the nav type's serializer and then URL-encoded. No marker
     * tokens are needed because the value is never null.
     */
    fun buildRoute(args: ReminderTextScreenArgs) = NavDirection("reminder_text_screen/" + encodeForRoute(reminderTextScreenArgsNavType.serializer.toRouteString(args)))

    override fun invoke(navArgs: ReminderTextArgs) = buildRoute(navArgs.args)

    @Composable
    override fun ScreenScope<ReminderTextArgs>.Content() {
        val screenArgs = navArgs.args
        // The result nav type must match the one the caller uses to receive the result.
        val result = resultBackNavigator<ReminderTextScreenResult>(reminderTextScreenResultNavType)
        ReminderScreen(
            args = screenArgs,
            backNavigator = result
        )
    }
}
