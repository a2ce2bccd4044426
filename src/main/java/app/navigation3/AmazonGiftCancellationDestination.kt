/*
 * Declares a navigation destination with no arguments and a fixed route name that has no
 * placeholders, so the same string is also its base route. Its content shows the cancellation
 * screen, driven by the screen's nav controller, in the default screen style.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import app.onboarding.navigation.CancellationScreen

object AmazonGiftCancellationDestination : NavArgsProvider {
    override val route: String get() = """cancellation_amazon_gift_screen"""

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?) {
    }

    override val baseRoute: String get() = """cancellation_amazon_gift_screen"""

    @Composable
    override fun ScreenScope<Unit>.Content() {
        CancellationScreen(navController = navController)
    }

    override val style: ScreenStyle get() = DefaultScreenStyle
}
