/*
 * Describes the finish-pregnancy root screen as a typed navigation destination. It declares the
 * route pattern and its three arguments, and invoke and buildRoute turn FinishPregnancyRootArgs
 * into a concrete route string. argsFrom turns a received Bundle back into
 * FinishPregnancyRootArgs. Content reads the parsed arguments from the screen scope and passes
 * them, with the navigator, to OpenedFromScreen. The argument names in the route pattern must
 * match those used in arguments, buildRoute and argsFrom, or values will not round-trip.
 */
package app.navigation3

import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.model2.PregnancyGoal
import nav.args.finishPregnancyTypeNavType
import nav.args.userGoalNavType
import navigation.NavDirection
import navigation.ScreenStyle
import app.navigation.pickers.FinishPregnancyType
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.transition.NoneEnterTransitions
import app.ui.tracker.OpenedFromScreen

object FinishPregnancyRootDestination : TypedDestination<FinishPregnancyRootArgs> {
    /**
     * openedFrom is a required path segment with no default. The other two are nullable query
     * parameters that fall back to null when absent.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("openedFrom") {
                type = NavType.StringType
            },
            navArgument("pregnancyFinishType") {
                type = finishPregnancyTypeNavType
                nullable = true
                defaultValue = null
            },
            navArgument("userGoalToSwitchOn") {
                type = userGoalNavType
                nullable = true
                defaultValue = null
            }
        )

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val baseRoute: String = "finish_pregnancy_root_screen"

    override val route: String = "finish_pregnancy_root_screen/{openedFrom}?pregnancyFinishType={pregnancyFinishType}&userGoalToSwitchOn={userGoalToSwitchOn}"

    override val style: ScreenStyle = NoneEnterTransitions

    /**
     * Fields are passed positionally in buildRoute's parameter order, goal before finish type,
     * which is the reverse of their order in the route's query string.
     */
    override fun invoke(navArgs: FinishPregnancyRootArgs) =
        buildRoute(navArgs.openedFrom, navArgs.userGoalToSwitchOn, navArgs.pregnancyFinishType)

    fun buildRoute(
        openedFrom: String,
        userGoalToSwitchOn: PregnancyGoal? = null,
        pregnancyFinishType: FinishPregnancyType? = null
    ): NavDirection {
        // The literal placeholder and the empty string get special markers
        val encodedOpenedFrom: String
        // Worked cases: the literal "{openedFrom}" becomes the marker prefix plus its encoded
        // form, "" becomes the marker pair alone, and any other value, such as "settings", is only
        // encoded.
        if (openedFrom == "{openedFrom}") {
            encodedOpenedFrom = "%02def%03" + encodeForRoute(openedFrom)
        } else if (openedFrom.length == 0) {
            encodedOpenedFrom = "%02%03"
        } else {
            encodedOpenedFrom = encodeForRoute(openedFrom)
        }

        val routeBuilder = StringBuilder("finish_pregnancy_root_screen/")
        routeBuilder.append(encodedOpenedFrom)
        routeBuilder.append("?pregnancyFinishType=")
        // Both query keys are always appended, and even a null value goes through its nav type's
        // serializeValue, so the route shape does not depend on which optional values are set.
        routeBuilder.append(finishPregnancyTypeNavType.serializeValue(pregnancyFinishType))
        val goalBuilder = StringBuilder("&userGoalToSwitchOn=")
        goalBuilder.append(userGoalNavType.serializeValue(userGoalToSwitchOn))
        routeBuilder.append(goalBuilder.toString())
        return NavDirection(routeBuilder.toString())
    }

    @Composable
    override fun ScreenScope<FinishPregnancyRootArgs>.Content() {
        val screenScope = this
        val navArgs: FinishPregnancyRootArgs = screenScope.navArgs
        // OpenedFromScreen takes its arguments positionally, finish type before goal, so any
        // reordering here must match its signature.
        OpenedFromScreen(
            navArgs.openedFrom,
            navArgs.pregnancyFinishType,
            navArgs.userGoalToSwitchOn,
            screenScope.destinationsNavigator
        )
    }

    /**
     * Reverses buildRoute. A null Bundle leaves openedFrom null, which then throws, while the two
     * optional values are read with safeGet.
     */
    override fun argsFrom(args: Bundle?): FinishPregnancyRootArgs {
        val openedFrom: String?
        if (args != null) {
            openedFrom = NavType.StringType[args, "openedFrom"]
        } else {
            openedFrom = null
        }

        // openedFrom has no default among the declared arguments, so its absence is raised as an
        // error instead of being filled in.
        if (openedFrom == null) {
            throw RuntimeException("'openedFrom' argument is mandatory, but was not present!")
        } else {
            val pregnancyFinishType =
                finishPregnancyTypeNavType.safeGet(args, "pregnancyFinishType")
            val userGoalToSwitchOn =
                userGoalNavType.safeGet(args, "userGoalToSwitchOn")

            return FinishPregnancyRootArgs(openedFrom, userGoalToSwitchOn, pregnancyFinishType)
        }
    }
}
