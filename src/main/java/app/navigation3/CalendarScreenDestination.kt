/*
 * Declares a standalone calendar destination with two optional query arguments of custom types.
 * createRoute turns typed values into a route string, and the declared nav types parse them back
 * into the bundle. argsFrom then rebuilds the typed args from that bundle, and invoke feeds typed
 * args back into createRoute. Content hands the args and the scope's navigation handles to the
 * calendar screen, which uses conditional transitions.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import calendar2.CalendarScreen
import app.transition.ConditionalTransitions
import navigation.NavDirection
import navigation.ScreenStyle
import app.provider.ScreenScope
import nav.args.calendarScreenParamsNavType
import nav.args.rectNavArgNavType
import calendar3.CalendarScreenParams
import app.transition.RectNavArg

object CalendarScreenDestination : TypedDestination<CalendarScreenArgs> {
    /**
     * The placeholder names must match the argument names declared below and the bundle keys read
     * in argsFrom.
     */
    const val ROUTE = "calendar_screen_standalone?calendarScreenParams={calendarScreenParams}&expandOrigin={expandOrigin}"

    fun createRoute(calendarScreenParams: CalendarScreenParams?, expandOrigin: RectNavArg?): NavDirection {
        // Missing values are written as a marker instead of an encoded string
        val paramsValue = if (calendarScreenParams == null) {
            "%02null%03"
        } else {
            // The value is serialized by the same nav type that parses it, then encoded so its
            // text cannot break the query string.
            encodeForRoute(calendarScreenParamsNavType.serializer.toRouteString(calendarScreenParams))
        }
        val originValue = if (expandOrigin == null) {
            "%02null%03"
        } else {
            encodeForRoute(rectNavArgNavType.serializer.toRouteString(expandOrigin))
        }
        // With both values null the result is
        // calendar_screen_standalone?calendarScreenParams=%02null%03&expandOrigin=%02null%03.
        return NavDirection("""calendar_screen_standalone?calendarScreenParams=${paramsValue}&expandOrigin=${originValue}""")
    }

    override val route: String get() = ROUTE

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("calendarScreenParams") {
            type = calendarScreenParamsNavType
            nullable = true
        },
        navArgument("expandOrigin") {
            type = rectNavArgNavType
            nullable = true
        },
    )

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?): CalendarScreenArgs {
        // A null bundle yields args with both fields null, so this destination never rejects
        // missing arguments.
        return CalendarScreenArgs(args?.let { calendarScreenParamsNavType[it, "calendarScreenParams"] }, args?.let { rectNavArgNavType[it, "expandOrigin"] })
    }

    override val baseRoute: String get() = """calendar_screen_standalone"""

    override fun invoke(navArgs: CalendarScreenArgs) = createRoute(navArgs.calendarScreenParams, navArgs.expandOrigin)

    @Composable
    override fun ScreenScope<CalendarScreenArgs>.Content() {
        val args = navArgs
        CalendarScreen(
            calendarScreenParams = args.calendarScreenParams,
            appNavigator = destinationsNavigator,
            backStackEntry = navBackStackEntry,
            navController = navController,
            expandOrigin = args.expandOrigin,
        )
    }

    override val style: ScreenStyle get() = ConditionalTransitions
}
