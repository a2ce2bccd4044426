package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel
import onboarding2.ContentTopicsScreen
import app.model2.PregnancyGoal

/**
 * The content topics for the get-pregnant goal (OnboardingScreen.ContentTopicsGp). Named by the ob graph and the flow's next-screen step, declared nowhere: written in the
 * form of the other ob destinations (no arguments; the route follows theirs).
 */
object ContentTopicsGpScreenRoute : NavArgsProvider {
    override val baseRoute = "content_topics_gp_screen"
    override val style = DefaultScreenStyle

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = listOf()

    override fun argsFrom(bundle: Bundle?) = Unit

    override val route = "content_topics_gp_screen"

    @Composable
    override fun ScreenScope<Unit>.Content() {
        ContentTopicsScreen(buildDependencies().require<OnboardingViewModel>(), PregnancyGoal.GetPregnant)
    }
}
