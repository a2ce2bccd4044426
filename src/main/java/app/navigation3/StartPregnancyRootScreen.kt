/*
 * Registers a root destination with no arguments whose content is a NavigationHost built with this
 * entry's destinationsNavigator. What that host shows is decided inside NavigationHost, not here.
 * NoneEnterTransitions supplies the style used for this route.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.provider.ScreenContext
import app.transition.NoneEnterTransitions
import app.ui.components.NavigationHost

object StartPregnancyRootScreen : TypedDestination.NoArgs {
    override val style = NoneEnterTransitions
    override val route = "start_pregnancy_root_screen"
    override val baseRoute = "start_pregnancy_root_screen"

    override val arguments: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        val currentEntry = this
        NavigationHost(currentEntry.destinationsNavigator)
    }
}
