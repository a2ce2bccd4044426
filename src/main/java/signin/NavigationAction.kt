package signin

import app.signin.AuthMode
import app.cycle.model.DataAction
import app.navigation3.DataManagementScreen
import app.navigation3.EditUserNameScreen
import app.navigation3.EmailInputScreen
import app.navigation3.ExportDataScreen
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.InAppAuthFlowScreen
import app.navigation3.MainDestination
import app.navigation3.PasswordResetDestination
import app.navigation3.PregnancySettingsScreen
import app.navigation3.SettingsDestination
import app.base.EventSink
import navigation.Navigator
import onboarding2.NavigationLambda
import app.navigation.pickers.FinishPregnancyType
import routing.RouteArgs
import app.settings.state.SettingsItem
import shared.AnalyticsTracker

/**
 * Click handler chosen by index. For the indexes that cast it, navigator must also be a Navigator,
 * or the cast throws ClassCastException.
 */
class NavigationAction(
    val navigator: EventSink,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        performNavigation()
    }

    fun performNavigation() {
        // Indexes 0 and 1 both open password reset.
        val dest = PasswordResetDestination
        // Any unlisted index, including a negative one, pops the back stack like 20 to 22.
        when (index) {
            0 -> AnalyticsTracker.navigate(navigator, dest)
            1 -> AnalyticsTracker.navigate(navigator, dest)
            2 -> {
                val settingsRoute = SettingsDestination.createRoute(
                    SettingsItem.Calendar,
                    "calendar"
                )
                AnalyticsTracker.navigate(navigator, settingsRoute)
            }
            3 -> AnalyticsTracker.navigate(navigator, PregnancySettingsScreen.routeFor("calendar_view"))
            4 -> AnalyticsTracker.navigate(
                navigator,
                FinishPregnancyRootDestination.buildRouteWithDefaults(
                    source = "calendar_view",
                    presetType = FinishPregnancyType.LOG_BIRTH
                )
            )
            // Indexes 5, 8 and 10 navigate up rather than pop.
            5 -> (navigator as Navigator).navigateUp()
            6, 7 -> (navigator as Navigator).popBackStack()
            8 -> (navigator as Navigator).navigateUp()
            // Leaving onboarding opens main with source "after_onboarding" and the
            // AFTER_ONBOARDING option.
            9 -> (navigator as Navigator).navigate(
                MainDestination.buildRoute(
                    source = "after_onboarding"
                ),
                NavigationLambda.AFTER_ONBOARDING
            )
            10 -> (navigator as Navigator).navigateUp()
            11 -> (navigator as Navigator).popBackStack()
            12 -> AnalyticsTracker.navigate(navigator, EditUserNameScreen)
            13 -> AnalyticsTracker.navigate(navigator, DataManagementScreen)
            14 -> AnalyticsTracker.navigate(navigator, EmailInputScreen)
            15 -> AnalyticsTracker.navigate(
                navigator,
                InAppAuthFlowScreen.routeFor(AuthMode.SignUp)
            )
            16 -> (navigator as Navigator).popBackStack()
            17 -> AnalyticsTracker.navigate(
                navigator,
                AnalyticsTracker.destination("delete_my_data_screen/${RouteArgs.encode(DataAction.DeleteData)}")
            )
            18 -> AnalyticsTracker.navigate(
                navigator,
                AnalyticsTracker.destination(
                    "delete_my_data_screen/${RouteArgs.encode(DataAction.WithdrawConsent)}"
                )
            )
            19 -> AnalyticsTracker.navigate(navigator, ExportDataScreen)
            20, 21, 22 -> (navigator as Navigator).popBackStack()
            else -> (navigator as Navigator).popBackStack()
        }
    }
}
