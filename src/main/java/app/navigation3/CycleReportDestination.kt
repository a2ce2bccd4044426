/*
 * Defines the cycle report destination, whose route carries one LocalDate path argument. invoke
 * turns a CycleReportArgs into a Direction by serializing the date with localDateNavType and
 * route-encoding it, and argsFrom reads the same key back from the Bundle with the same nav type.
 * Content hands the date and the destination navigator to CycleReportScreen, which opens with the
 * modal transition style.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.provider.ScreenContext
import calendar.screen.CycleReportScreen
import app.transition.ModalTransitions
import nav.args.localDateNavType
import navigation.ScreenStyle

internal object CycleReportDestination : TypedDestination<CycleReportArgs> {
    /**
     * The {startDate} placeholder, the navArgument name and the key read in argsFrom must all stay
     * the same.
     */
    override val route: String = "cycle_report_screen/{startDate}"
    override val baseRoute: String = "cycle_report_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("startDate") { type = localDateNavType })
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = ModalTransitions

    override fun argsFrom(arguments: Bundle?): CycleReportArgs {
        // A null from the nav type throws, so the report always has a start date.
        val startDate = arguments?.let { localDateNavType[it, "startDate"] }
            ?: throw RuntimeException("'startDate' argument is mandatory, but was not present!")
        return CycleReportArgs(startDate = startDate)
    }

    /**
     * The date string passes through encodeForRoute before it is appended after the slash.
     */
    override fun invoke(navArgs: CycleReportArgs) =
        Direction("cycle_report_screen/" + encodeForRoute(localDateNavType.serializer.toRouteString(navArgs.startDate)))

    @Composable
    override fun ScreenScope<CycleReportArgs>.Content() {
        val args = navArgs
        CycleReportScreen(args.startDate, destinationsNavigator)
    }
}
