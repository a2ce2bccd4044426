/*
 * Registers the onboarding root screen as a destination with no arguments. Its content pulls four
 * callbacks from the screen's dependencies and passes them, with the navigator, to the root screen
 * route.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import kotlin.jvm.functions.Function0
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding.RootScreenRoute

object RootScreen : NavArgsProvider {
    override val route: String = "ob_root_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "ob_root_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        // Built once and reused for all four lookups below.
        val locator = context.buildDependencies()
        RootScreenRoute(
            context.destinationsNavigator,
            onCreateAccount = locator.require<Function0<*>>() as () -> Unit,
            onSkip = locator.require<Function0<*>>() as () -> Unit,
            onCalcConception = locator.require<Function0<*>>() as () -> Unit,
            onStartTrialClick = locator.require<Function0<*>>() as () -> Unit
        )
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
