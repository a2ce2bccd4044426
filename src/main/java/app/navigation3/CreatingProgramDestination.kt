package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import onboarding7.OnboardingViewModel
import onboarding7.RootScreenEffects

/**
 * The last step of the pregnancy start flow (OnboardingStep.CreatingProgramScree), named there and declared
 * nowhere: written in the form of the flow's other destinations (no arguments; the route follows theirs).
 */
object CreatingProgramDestination : NavArgsProvider {
    override val baseRoute = "creating_program_screen"
    override val style = DefaultScreenStyle
    override val arguments: List<NamedNavArgument> = listOf()
    override val deepLinks: List<NavDeepLink> = listOf()
    override fun argsFrom(bundle: Bundle?) = Unit
    override val route = "creating_program_screen"

    @Composable
    override fun ScreenScope<Unit>.Content() {
        RootScreenEffects(buildDependencies().require<OnboardingViewModel>(), currentComposer, 0)
    }
}
