/*
 * Declares the profile destination: a fixed route with no arguments or deep links, whose content
 * hands the navigator to ProfileRoute.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.flow3.ProfileRoute

object ProfileDestination: NavArgsProvider {
    /**
     * The route has no placeholders, which matches the empty arguments list.
     */
    override val route: String = "profile_screen"

    override val baseRoute: String = "profile_screen"

    override val style: ScreenStyle = DefaultScreenStyle

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = emptyList()

    /**
     * Returns Unit, so any Bundle, null included, is accepted and ignored.
     */
    override fun argsFrom(args: Bundle?) {
        // This screen takes no arguments.
    }

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // Nothing is read from navArgs here; the navigator is the only input the profile screen
        // gets.
        ProfileRoute.ProfileRoute(destinationsNavigator)
    }
}
