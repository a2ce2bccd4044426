/*
 * Defines the typed destination for the in-app authentication flow, keyed by one AuthMode path
 * argument. Callers build a route with routeFor or invoke, which serialize the mode through
 * authModeNavType into the path segment. When the entry opens, argsFrom reads the mode back
 * through the same nav type, and Content passes it with the nav controller to the auth screens.
 * Using one nav type in both directions keeps the written and read forms matched.
 */
package app.navigation3

import com.ramcosta.composedestinations.spec.Direction
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import navigation.DefaultScreenStyle
import app.provider.ScreenScope
import navigation.ScreenStyle
import app.signin.AuthMode
import nav.args.authModeNavType
import signin.AuthScreens
import navigation.NavDirection

object InAppAuthFlowScreen : TypedDestination<InAppAuthFlowArgs> {
    private const val ROUTE = "in_app_auth_flow_screen"
    override val route = "$ROUTE/{authFlowVariant}"
    override val baseRoute = ROUTE
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("authFlowVariant") {
                type = authModeNavType
            }
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): InAppAuthFlowArgs {
        // A null bundle and an absent value both end in the same RuntimeException.
        val authFlowVariant = bundle?.let { authModeNavType[it, "authFlowVariant"] }
            ?: throw RuntimeException("'authFlowVariant' argument is mandatory, but was not present!")
        return InAppAuthFlowArgs(authFlowVariant = authFlowVariant)
    }

    @Composable
    override fun ScreenScope<InAppAuthFlowArgs>.Content() {
        AuthScreens.InAppAuthFlowRoute(navArgs.authFlowVariant, navController)
    }

    fun routeFor(authFlowVariant: AuthMode): NavDirection {
        val encoded = authModeNavType.serializeValue(authFlowVariant)
        return NavDirection("$ROUTE/$encoded")
    }

    override fun invoke(navArgs: InAppAuthFlowArgs) = routeFor(navArgs.authFlowVariant)

    override val style: ScreenStyle = DefaultScreenStyle
}
