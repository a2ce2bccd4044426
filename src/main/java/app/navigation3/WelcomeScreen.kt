/*
 * Registers the onboarding welcome screen as a destination with no arguments. Its content requests
 * the onboarding view model from the screen's dependencies and passes it to the welcome route
 * imported from the welcome package.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel
import welcome.WelcomeScreenRoute

object WelcomeScreen : NavArgsProvider {
    override val route: String = "ob_welcome_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * Ignores the bundle and returns Unit, so this screen can be opened without arguments.
     */
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "ob_welcome_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        WelcomeScreenRoute(context.buildDependencies().require<OnboardingViewModel>() as OnboardingViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
