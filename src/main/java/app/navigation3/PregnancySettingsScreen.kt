/*
 * Defines the typed destination for pregnancy settings, carrying one string argument that records
 * where the screen was opened from. routeFor builds the route, encoding the string for the path
 * and marking special values, and invoke delegates to it. When the entry opens, argsFrom reads the
 * string through DestinationsStringNavType. Content then passes it with the destinations navigator
 * to the settings route, shown with SplashTransitions.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.NavigationDirection
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.spec.Direction
import app.provider.ScreenScope
import navigation.ScreenStyle
import app.transition.SplashTransitions
import app.pregnancy2.PregnancySettingsRoute

object PregnancySettingsScreen : TypedDestination<PregnancySettingsArgs> {
    override val route = "pregnancy_settings_screen/{openedFrom}"
    override val baseRoute = "pregnancy_settings_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("openedFrom") {
                type = NavType.StringType
            }
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): PregnancySettingsArgs {
        val openedFrom = bundle?.let { DestinationsStringNavType.get(it, "openedFrom") }
            ?: throw RuntimeException("'openedFrom' argument is mandatory, but was not present!")
        return PregnancySettingsArgs(openedFrom = openedFrom)
    }

    @Composable
    override fun ScreenScope<PregnancySettingsArgs>.Content() {
        PregnancySettingsRoute(navArgs.openedFrom, destinationsNavigator)
    }

    override fun invoke(navArgs: PregnancySettingsArgs): NavigationDirection = routeFor(navArgs.openedFrom)

    /**
     * routeFor takes a nullable string, although the args type holds a non-null one, so null gets
     * its own encoding here.
     */
    fun routeFor(openedFrom: String?): NavigationDirection {
        // The literal placeholder, null and empty values get marker prefixes so they survive route parsing
        val encoded = when {
            openedFrom == "{openedFrom}" -> "%02def%03" + encodeForRoute(openedFrom)
            // This branch must come before the isEmpty check, which relies on the smart cast to
            // non-null that this branch provides.
            openedFrom == null -> "%02null%03"
            // An empty string becomes pregnancy_settings_screen/%02%03 instead of leaving the path
            // segment blank.
            openedFrom.isEmpty() -> "%02%03"
            else -> encodeForRoute(openedFrom)
        }
        return Direction("pregnancy_settings_screen/$encoded")
    }

    override val style: ScreenStyle = SplashTransitions
}
