/*
 * Registers a no-argument destination that shows the GDPR consent signup step and turns its link
 * actions into URL opening. The route and base route match, no deep links are declared, and
 * argsFrom ignores the bundle. Content reads the current context once per composition and uses it
 * in each action callback.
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
import androidx.compose.ui.platform.LocalContext
import app.gdpr.ui.SignFragmentAction
import app.navigation.OpenUrlAction
import tech.torravel.mia.presentation.MainActivity

object GdprScreen : NavArgsProvider {
    override val route = "gdpr_screen"
    override val baseRoute = "gdpr_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The consent step's links open the legal documents on the activity: terms of use, else the privacy policy.
        val activity = LocalContext.current
        // The host context must be MainActivity, because the callback casts it before building
        // each OpenUrlAction and invoking it at once.
        app.gdpr.ui.SignupRoute(buildDependencies().require<OnboardingViewModel>()) { action ->
            OpenUrlAction(if (action == SignFragmentAction.SIGN_SHOW_TERMS) 1 else 0, activity as MainActivity)()
        }
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
