/*
 * Declares the sign-in destination with two query arguments: a nullable e-mail string and a
 * required boolean. argsFrom rebuilds SignInArgs from the bundle, and invoke writes the typed args
 * back into a route. Content passes them, with the navigator, to the sign-in route.
 */
package app.navigation3

import com.ramcosta.composedestinations.spec.Direction

import com.ramcosta.composedestinations.navigation.require
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import signin.AuthScreens

object SignInDestination : TypedDestination<SignInArgs> {
    const val ROUTE = "sign_in_screen?initialEmail={initialEmail}&fromSignUp={fromSignUp}"

    override val route: String get() = ROUTE

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("initialEmail") {
            type = NavType.StringType
            nullable = true
        },
        navArgument("fromSignUp") { type = NavType.BoolType },
    )

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?): SignInArgs {
        // The boolean is read by casting the raw bundle value, so a missing key and a value of
        // another type both throw.
        return SignInArgs(args?.let { NavType.StringType.get(it, "initialEmail") }, ((args?.get("fromSignUp") as? Boolean) ?: throw RuntimeException("'fromSignUp' argument is not mandatory and not nullable but was not present!")))
    }

    override val baseRoute: String get() = """sign_in_screen"""

    @Composable
    override fun ScreenScope<SignInArgs>.Content() {
        val args = navArgs
        // The exit callback is looked up by its function type among this screen's built
        // dependencies and passed on as onExit.
        val vm = buildDependencies().require<Function1<*, *>>()
        // resetOfferings is always false when the sign-in route opens through this destination.
        AuthScreens.SignInRoute(
            initialEmail = args.initialEmail,
            fromSignUp = args.fromSignUp,
            resetOfferings = false,
            appNavigator = destinationsNavigator,
            onExit = vm,
        )
    }

    // A null e-mail goes as "null", which the argument's StringType reads back as null.
    override fun invoke(navArgs: SignInArgs) = Direction("sign_in_screen?initialEmail=" +
        Uri.encode(navArgs.initialEmail) + "&fromSignUp=" + navArgs.fromSignUp)

    override val style: ScreenStyle get() = DefaultScreenStyle
}
