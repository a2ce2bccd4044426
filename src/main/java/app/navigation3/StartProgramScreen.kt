/*
 * Registers the start program screen as a destination with no arguments and default styling.
 * Content builds this screen's dependencies, takes the onboarding7 view model from them by class
 * and passes it to StartProgramRoute. argsFrom returns Unit whatever bundle it receives.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import onboarding7.OnboardingViewModel as StartProgramViewModel

object StartProgramScreen : TypedDestination.NoArgs {
    override val style = DefaultScreenStyle
    override val route = "start_program_screen"
    override val baseRoute = "start_program_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        val ctx = this
        // The alias names onboarding7's OnboardingViewModel, a different class from the
        // onboarding2 one that the other onboarding destinations require.
        val vm: StartProgramViewModel = ctx.buildDependencies().require<StartProgramViewModel>()
        onboarding7.StartProgramRoute(vm, currentComposer, 0)
    }
}
