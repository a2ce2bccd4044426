/*
 * Turns the symptoms screen into a typed destination whose three values travel as query
 * parameters. createRoute encodes source, initialDate and an optional anchorSymptomId into the
 * query string. arguments tells the navigation graph how to parse each one back, and argsFrom
 * rebuilds SymptomsScreenArgs from the Bundle that parsing produces. invoke lets a caller navigate
 * with an args object. Content passes those args, the destinations navigator and the navController
 * to SymptomsScreen. The parameter names must match across route, createRoute, arguments and
 * argsFrom.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.provider.ScreenScope
import app.provider.ScreenContext
import app.bbt.SymptomsScreen
import app.transition.ConditionalScreenTransitions
import navigation.NavDirection
import navigation.ScreenStyle
import nav.args.localDateNavType
import java.time.LocalDate

object SymptomsDestination : TypedDestination<SymptomsScreenArgs> {

    /**
     * createRoute writes the parameters in this same order: source, initialDate, then
     * anchorSymptomId.
     */
    override val route =
        "symptoms_screen?source={source}&initialDate={initialDate}&anchorSymptomId={anchorSymptomId}"
    override val baseRoute = "symptoms_screen"

    fun createRoute(anchorSymptomId: Int?, source: String, initialDate: LocalDate): NavDirection {
        // A value equal to its own placeholder, or an empty one, is wrapped in %02/%03 markers
        val encodedSource = when {
            source == "{source}" -> "%02def%03" + encodeForRoute(source)
            source.isEmpty() -> "%02%03"
            else -> encodeForRoute(source)
        }
        val encodedInitialDate = encodeForRoute(localDateNavType.serializer.toRouteString(initialDate))
        // Example: anchorSymptomId 7 gives "anchorSymptomId=7". A null id is written as a marker
        // token rather than leaving the parameter out.
        val encodedAnchorSymptomId = anchorSymptomId?.toString() ?: "%02null%03"
        return NavDirection(
            "symptoms_screen?source=$encodedSource&initialDate=$encodedInitialDate" +
                "&anchorSymptomId=$encodedAnchorSymptomId"
        )
    }

    override fun invoke(navArgs: SymptomsScreenArgs) = createRoute(navArgs.anchorSymptomId, navArgs.source, navArgs.initialDate)

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("source") { type = NavType.StringType },
            navArgument("initialDate") { type = localDateNavType },
            navArgument("anchorSymptomId") {
                type = intNavType
                // This must stay nullable, because createRoute accepts and encodes a null
                // anchorSymptomId.
                nullable = true
            },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override fun argsFrom(bundle: Bundle?): SymptomsScreenArgs {
        val source = if (bundle != null) NavType.StringType[bundle, "source"] else null
        if (source == null) {
            throw RuntimeException("'source' argument is not mandatory and not nullable but was not present!")
        }
        val initialDate = bundle?.let { localDateNavType[it, "initialDate"] }
            ?: throw RuntimeException("'initialDate' argument is not mandatory and not nullable but was not present!")
        // A missing or non-Int value becomes null here instead of throwing, unlike source and
        // initialDate.
        val anchorSymptomId = bundle?.get("anchorSymptomId") as? Int
        return SymptomsScreenArgs(
            source = source,
            initialDate = initialDate,
            anchorSymptomId = anchorSymptomId
        )
    }

    override val style: ScreenStyle
        get() = ConditionalScreenTransitions

    @Composable
    override fun ScreenScope<SymptomsScreenArgs>.Content() {
        val ctx = this
        val args = ctx.navArgs
        SymptomsScreen(
            args.source,
            args.initialDate,
            args.anchorSymptomId,
            ctx.destinationsNavigator,
            navController
        )
    }
}
