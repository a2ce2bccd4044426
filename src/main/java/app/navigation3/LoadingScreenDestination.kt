package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.symptoms.lookup.LoadingStep
import app.di2.SharedHelpers
import app.helpers.LoadingScreen
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.navtypes.loadingStepNavType
import onboarding2.OnboardingViewModel
import app.provider.ScreenContext

/**
 * Destination whose single argument, the loading step, is required.
 */
object LoadingScreenDestination : NavArgs<LoadingVariantArgs> {
    /**
     * The "{loadingVariant}" placeholder must match the argument name used in arguments and
     * parseArgs, or the value is never found; the full route reads
     * "ob_loading_screen/{loadingVariant}".
     */
    override val baseRoute: String = SharedHelpers.concatStrings(
        "ob_loading_screen",
        "/{loadingVariant}",
    )

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("loadingVariant") {
                type = loadingStepNavType
            },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle): LoadingVariantArgs {
        // A missing or null step throws instead of defaulting, so every navigation here must
        // supply one.
        val loadingVariant = bundle?.let { loadingStepNavType[it, "loadingVariant"] } as LoadingStep?
            ?: throw RuntimeException("'loadingVariant' argument is mandatory, but was not present!")
        return LoadingVariantArgs(loadingVariant)
    }

    override val baseRoute: String
        get() = "ob_loading_screen"

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The cast assumes navArgs holds LoadingVariantArgs.
        val args = navArgs as LoadingVariantArgs
        val onboardingViewModel: OnboardingViewModel = buildDependencies().require<OnboardingViewModel>()
        LoadingScreen(
            step = args.loadingVariant,
            onboardingViewModel = onboardingViewModel,
        )
    }

    override val style: ScreenStyle
        get() = DefaultScreenStyle
}
