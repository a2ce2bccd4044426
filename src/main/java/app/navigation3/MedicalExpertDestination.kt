/*
 * Declares the medical expert destination, whose single required path argument carries a
 * serialized expert-screen value. createRoute encodes that value into the route, and argsFrom
 * reads it back from the bundle and wraps it in a ScreenArgsHolder. invoke unwraps the holder to
 * rebuild the route. Content passes the held value as the expert to the detail route, with no
 * transition animations.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.expert.ui.ExpertScreens
import app.expert.ui.MedicalExpertScreenArgs
import navigation.NavDirection
import navigation.ScreenStyle
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.transition.EmptyTransitions
import nav.args.medicalExpertScreenArgsNavType

object MedicalExpertDestination : TypedDestination<ScreenArgsHolder> {
    const val ROUTE = "medical_expert_screen/{args}"

    fun createRoute(args: MedicalExpertScreenArgs): NavDirection {
        // A missing value is written as a marker instead of an encoded string
        val argsValue = if (args == null) {
            "%02null%03"
        } else {
            // Encoding keeps the serialized text inside the one path segment after
            // medical_expert_screen/.
            encodeForRoute(medicalExpertScreenArgsNavType.serializer.toRouteString(args))
        }
        return NavDirection("medical_expert_screen/$argsValue")
    }

    override val route: String get() = ROUTE

    override val arguments: List<NamedNavArgument> get() =
        listOf(navArgument("args") { type = medicalExpertScreenArgsNavType })

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?): ScreenArgsHolder {
        // A null bundle and a missing value both end in an exception rather than an empty holder.
        return ScreenArgsHolder(args?.let { medicalExpertScreenArgsNavType[it, "args"] }
            ?: throw RuntimeException("'args' argument is mandatory, but was not present!"))
    }

    override val baseRoute: String get() = """medical_expert_screen"""

    @Composable
    override fun ScreenScope<ScreenArgsHolder>.Content() {
        val context = this
        val args = context.navArgs
        ExpertScreens.ExpertDetailRoute(
            expert = args.args,
            appNavigator = context.destinationsNavigator,
        )
    }

    override fun invoke(navArgs: ScreenArgsHolder) = createRoute(navArgs.args)

    override val style: ScreenStyle get() = EmptyTransitions
}
