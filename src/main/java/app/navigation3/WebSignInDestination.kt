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
 * The sign-in of a user who subscribed on the web (the auth graph's start). No file declared it:
 * written in the form of the graph's other destinations; its screen is the sign-in screen with the
 * web sign-in's flags (subscription data applied, offerings reset).
 */
object WebSignInDestination : NavArgsProvider {
    override val route: String = "web_sign_in_screen"
    override val baseRoute: String = "web_sign_in_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        AuthScreens.SignInRoute(null, true, true, destinationsNavigator, buildDependencies().require<Function1<*, *>>())
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
