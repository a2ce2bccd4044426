/*
 * A navigation destination for a loading screen that needs one LoadingStep in its path. invoke
 * encodes the step into the route through a custom nav type, argsFrom reads it back from the
 * bundle, and the content hands it to LoadingScreen with the OnboardingViewModel.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.symptoms.lookup.LoadingStep
import app.helpers.LoadingScreen
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import nav.args.loadingStepNavType
import androidx.compose.runtime.currentComposer
import com.ramcosta.composedestinations.spec.Direction
import onboarding2.OnboardingViewModel
import app.provider.ScreenContext

object LoadingScreenDestination : TypedDestination<LoadingVariantArgs> {
    /**
     * The placeholder name must match the navArgument name and the bundle key that argsFrom reads.
     */
    override val route: String = "ob_loading_screen" + "/{loadingVariant}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("loadingVariant") {
                type = loadingStepNavType
            },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): LoadingVariantArgs {
        // A null bundle and a missing value both end in a RuntimeException, so the screen never
        // opens without a step.
        val loadingVariant = bundle?.let { loadingStepNavType[it, "loadingVariant"] } as LoadingStep?
            ?: throw RuntimeException("'loadingVariant' argument is mandatory, but was not present!")
        return LoadingVariantArgs(loadingVariant)
    }

    override val baseRoute: String
        get() = "ob_loading_screen"

    @Composable
    override fun ScreenScope<LoadingVariantArgs>.Content() {
        val args = navArgs
        val onboardingViewModel: OnboardingViewModel = buildDependencies().require<OnboardingViewModel>()
        LoadingScreen(args.loadingVariant, onboardingViewModel, currentComposer, 0)
    }

    /**
     * Builds the path the same way route declares it, serializing the step with the same nav type
     * so that argsFrom can parse it back.
     */
    override fun invoke(navArgs: LoadingVariantArgs) =
        Direction("ob_loading_screen/" + loadingStepNavType.serializeValue(navArgs.loadingVariant))

    override val style: ScreenStyle
        get() = DefaultScreenStyle
}
