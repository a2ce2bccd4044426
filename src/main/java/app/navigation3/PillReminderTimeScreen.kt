package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.provider.ScreenContext
import app.reminders.PillReminderContent
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

internal object PillReminderTimeScreen : NavArgsProvider {
    override val route = "ob_pill_reminder_time_screen"
    /**
     * There are no placeholders, so routeName is identical to route.
     */
    override val routeName = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<DeepLinkDefinition> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * Takes no arguments, so a null Bundle is accepted and ignored.
     */
    override fun parseArguments(arguments: Bundle?) = Unit

    @Composable
    override fun ScreenContext<Unit>.Content() {
        val viewModel: OnboardingViewModel = buildDependencies().provide()
        PillReminderContent.PillReminderTime(viewModel)
    }
}
