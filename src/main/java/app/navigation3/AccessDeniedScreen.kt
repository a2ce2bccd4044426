/*
 * Registers a navigation destination with no arguments that shows the onboarding access-denied
 * screen. The route and base route are the same fixed string, and no deep links are declared.
 * argsFrom ignores its bundle.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import app.provider.ScreenScope
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

object AccessDeniedScreen : NavArgsProvider {
    override val route = "access_denied_screen"
    override val baseRoute = "access_denied_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // One provider serves both lookups, and each require picks its value by the type
        // requested.
        val provider = buildDependencies()
        onboarding2.AccessDeniedScreen(
            provider.require<OnboardingViewModel>(),
            provider.require<(String) -> Unit>()
        )
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
