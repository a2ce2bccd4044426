package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import com.ramcosta.composedestinations.navigation.require
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import signin.AuthScreens

/**
 * The e-mail sign-up of the auth graph (`sign_up_screen`, the route the auth flow's back handling
 * names). No file declared it: written in the form of the graph's other destinations.
 */
object SignUpScreenRoute : NavArgsProvider {
    override val route: String = "sign_up_screen"
    override val baseRoute: String = "sign_up_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        AuthScreens.SignUpRoute(destinationsNavigator, buildDependencies().require<Function1<*, *>>())
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
