/*
 * Defines an argument-free onboarding destination at a fixed route. Its content requires an
 * OnboardingViewModel from the built dependencies and renders NewPackReminderContent with it.
 * argsFrom ignores the Bundle and returns Unit, and the screen uses the default style.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.provider.ScreenContext
import onboarding4.NewPackReminderContent
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

internal object NewPackReminderScreen : NavArgsProvider {
    override val route = "ob_new_pack_reminder_screen"
    override val baseRoute = route
    override val arguments = emptyList<NamedNavArgument>()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    override fun argsFrom(arguments: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The declared type picks which dependency require looks up.
        val viewModel: OnboardingViewModel = buildDependencies().require()
        NewPackReminderContent(viewModel)
    }
}
