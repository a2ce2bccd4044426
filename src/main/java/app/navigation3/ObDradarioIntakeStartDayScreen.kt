package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.provider.ScreenContext
import app.ui.screens.StartDayScreen
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel

object ObDradarioIntakeStartDayScreen : TypedDestination.NoArgs {
    override val style = DefaultScreenStyle
    override val route = "ob_dradario_intake_start_day_screen"
    override val baseRoute = "ob_dradario_intake_start_day_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // Throws ClassCastException if the scope is not a ScreenContext.
        val ctx = this
        // OnboardingViewModel is resolved by class from the dependencies built for this 
        val vm = ctx.buildDependencies().require<OnboardingViewModel>()
        StartDayScreen(vm = vm)
    }
}
