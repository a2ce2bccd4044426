package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.provider.ScreenContext
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel
import onboarding4.DradarioScreens

object ObDradarioPillsPackScreen : TypedDestination.NoArgs {
    override val style = DefaultScreenStyle
    /**
     * Route strings are matched literally, so route and baseRoute must stay identical for this
     * no-argument destination.
     */
    override val route = "ob_dradario91_pills_pack_screen"
    override val baseRoute = "ob_dradario91_pills_pack_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        val ctx = this
        // OnboardingViewModel is looked up by class in the dependencies built for this screen's
        // 
        val vm = ctx.buildDependencies().require<OnboardingViewModel>()
        DradarioScreens.DradarioScreen(vm = vm)
    }
}
