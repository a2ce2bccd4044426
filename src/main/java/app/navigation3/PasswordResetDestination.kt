/*
 * Registers the password-reset screen as a destination without arguments, using the default style
 * and a route equal to its base route. Content fetches a one-argument function from the scope's
 * dependencies and passes it, with the destinations navigator, to AuthScreens.PasswordResetRoute.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import signin.AuthScreens
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenContext
import app.provider.ScreenScope

object PasswordResetDestination : NavArgsProvider {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val baseRoute: String = "password_reset_screen"

    override val route: String = "password_reset_screen"

    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * No arguments are declared, so every Bundle, including null, maps to Unit.
     */
    override fun argsFrom(args: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // The dependency is requested only by the erased Function1 type, so whichever one-argument
        // function the scope provides is the one passed on.
        val dependency: Any = this.buildDependencies().require<Function1<*, *>>()
        AuthScreens.PasswordResetRoute(destinationsNavigator, dependency as Function1<*, *>)
    }
}
