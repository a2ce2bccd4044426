/*
 * Registers the Dradario pill pack size onboarding screen as a destination with no arguments, no
 * deep links and default styling. Content builds this screen's dependencies, takes
 * OnboardingViewModel from them by class and passes it to PillPackSizeScreen. argsFrom returns
 * Unit whatever bundle it receives.
 */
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
import onboarding4.PillPackSizeScreen

object ObDradarioPillPackSizeScreen : TypedDestination.NoArgs {
    override val style = DefaultScreenStyle
    override val route = "ob_dradario_pill_pack_size_screen"
    override val baseRoute = "ob_dradario_pill_pack_size_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        val ctx = this
        val vm: OnboardingViewModel = ctx.buildDependencies().require<OnboardingViewModel>()
        PillPackSizeScreen(vm)
    }
}
