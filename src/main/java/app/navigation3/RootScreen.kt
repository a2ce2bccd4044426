package app.navigation3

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

/**
 * Onboarding root screen; it takes no route arguments, so route and baseRoute are the same string.
 */
object RootScreen : NavArgsProvider {
    override val route: String = "ob_root_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "ob_root_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        val locator = context.dependencies()
        // All four callbacks share one Function0 lookup key, so each gets the same resolved
        // object; a non-function result fails its cast.
        RootScreenRoute(
            context.navigator(),
            onCreateAccount = locator.resolve(Function0::class) as () -> Unit,
            onSkip = locator.resolve(Function0::class) as () -> Unit,
            onCalcConception = locator.resolve(Function0::class) as () -> Unit,
            onStartTrialClick = locator.resolve(Function0::class) as () -> Unit
        )
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
