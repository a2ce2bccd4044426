/*
 * Declares the Dradario settings screen as a destination with no route arguments and no deep
 * links, shown with SplashTransitions. argsFrom ignores the bundle and returns Unit, since the
 * route carries nothing to parse. Content passes the navigator and four result recipients to
 * DradarioSettingsRoute. Values returned from the pill pack type, Dradario type, reminder text and
 * date selection destinations therefore reach the settings route.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.provider.ScreenContext
import app.transition.SplashTransitions
import app.pills.PillType
import app.model2.DradarioType
import notification.reminder.ReminderTextScreenResult
import app.schedule.DradarioSettingsRoute
import com.ramcosta.composedestinations.scope.resultRecipient
import nav.args.dradarioTypeNavType
import nav.args.localDateNavType
import nav.args.pillTypeNavType
import nav.args.reminderTextScreenResultNavType
import java.time.LocalDate

object DradarioSettingsScreen : TypedDestination.NoArgs {
    override val style = SplashTransitions
    override val route = "dradario_settings_screen"
    override val baseRoute = "dradario_settings_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // Each recipient pairs a source destination with the nav type its result navigator sends,
        // so each result is tied to this screen's place on the stack.
        DradarioSettingsRoute(
            navigator = destinationsNavigator,
            packTypePickerResult = resultRecipient<PillPackTypeScreen, PillType?>(pillTypeNavType),
            dradarioPickerResult = resultRecipient<DradarioTypeDestination, DradarioType?>(dradarioTypeNavType),
            remindersResult = resultRecipient<ReminderTextDestination, ReminderTextScreenResult>(reminderTextScreenResultNavType),
            startDateResult = resultRecipient<DateSelectionDestination, LocalDate>(localDateNavType),
        )
    }
}
