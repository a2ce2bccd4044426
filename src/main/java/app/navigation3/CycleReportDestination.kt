package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.provider.ScreenContext
import app.screens.AnalyticsTracker
import app.transition.ModalTransitions
import nav.args.localDateNavType
import navigation.ScreenStyle

internal object CycleReportDestination : TypedDestination<CycleReportArgs> {
    /**
     * The {startDate} placeholder must match the navArgument name and the parse key.
     */
    override val route: String = "cycle_report_screen/{startDate}"
    override val routeName: String = "cycle_report_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("startDate") { type = localDateNavType })
    override val deepLinks: List<DeepLinkDefinition> = emptyList()
    /**
     * Uses modal transitions, unlike the DefaultScreenStyle destinations.
     */
    override val style: ScreenStyle = ModalTransitions

    override fun parseArguments(arguments: Bundle?): CycleReportArgs {
        // A null from safeGet throws, so the report always has a start date.
        val startDate = localDateNavType.safeGet("startDate", arguments)
            ?: throw RuntimeException("'startDate' argument is mandatory, but was not present!")
        return CycleReportArgs(startDate = startDate)
    }

    @Composable
    override fun ScreenContext<CycleReportArgs>.Content() {
        val args = navArgs.value
        AnalyticsTracker.CycleReport(args.startDate, mainViewModel())
    }
}
