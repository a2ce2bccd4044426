package app.navigation3

import analytics.AnalyticsTracker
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
import app.database.queries.ScreenComposables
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
        val ctx = this
        val vm = ctx.destinationsNavigator
        // All four result recipients share this back stack entry, so each result is tied to this
        // screen's place on the stack.
        val handle = ctx.backStackEntry()
        // Each recipient pairs a source destination class with the type of result it returns; the
        // pair must match what that destination sends.
        val packTypeFlow = AnalyticsTracker.resultRecipient(
            handle, PillPackTypeScreen::class.java, PillType::class.java
        )
        val dradarioFlow = AnalyticsTracker.resultRecipient(
            handle, DradarioTypeDestination::class.java, DradarioType::class.java
        )
        val remindersFlow = AnalyticsTracker.resultRecipient(
            handle, ReminderTextDestination::class.java, ReminderTextScreenResult::class.java
        )
        val intakeStartFlow = AnalyticsTracker.resultRecipient(
            handle, DateSelectionDestination::class.java, LocalDate::class.java
        )

        // Flows are passed by name, so their order here does not matter; intakeStartFlow carries
        // the LocalDate from DateSelectionDestination.
        ScreenComposables.SignUpScreen(
            vm = vm,
            packTypePickerResultFlow = packTypeFlow,
            dradarioPickerResultFlow = dradarioFlow,
            remindersFlow = remindersFlow,
            starDateFlow = intakeStartFlow
        )
    }
}
