/*
 * Registers the onboarding sign-up screen as a destination with no arguments. Its content fetches
 * the onboarding view model from the screen's dependencies and passes it to the sign-up route.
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
import onboarding.SignUpScreenRoute
import onboarding2.OnboardingViewModel

object SignUpScreen : NavArgsProvider {
    /**
     * Shares the ob_ prefix with the root, supplements, symptoms and welcome routes.
     */
    override val route: String = "ob_sign_up_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "ob_sign_up_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        // Shares the onboarding2 view model type with the supplements, symptoms and welcome
        // screens.
        SignUpScreenRoute(context.buildDependencies().require<OnboardingViewModel>() as OnboardingViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
