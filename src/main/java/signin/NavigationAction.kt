/*
 * Runs one navigation step per click, chosen by the index fixed at construction. For some indices
 * the navigator is given a destination or a route to push. For the others it is cast to the
 * destinations navigator and told to navigateUp or popBackStack. Routes are built at call time
 * from fixed arguments such as the opening screen's name or a serialized data action. Indices 0
 * and 1 both go to the password reset destination, and any index above 22 falls to popBackStack.
 */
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
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as Navigator
import com.ramcosta.composedestinations.spec.Direction
import nav.args.screenVariantNavType
import onboarding2.navigateToAppLambda
import app.navigation.pickers.FinishPregnancyType
import app.settings.state.SettingsItem

/**
 * Click handler chosen by index, on the screen's navigator (Navigator is its name in the casts):
 * the profile's name, my-data and e-mail rows (12 to 14), the my-data screen's deletion and export
 * (17, 19), the calendar's settings and pregnancy rows (2 to 4), the backs and the sign-up.
 */
class NavigationAction(
    val navigator: EventSink,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        performNavigation()
    }

    fun performNavigation() {
        // This is read on every call, but only indices 0 and 1 use it.
        val dest = PasswordResetDestination
        when (index) {
            0 -> navigator.navigate(dest)
            1 -> navigator.navigate(dest)
            2 -> {
                // Opens settings at the calendar item, with "calendar" as the second argument.
                val settingsRoute = SettingsDestination.createRoute(
                    SettingsItem.Calendar,
                    "calendar"
                )
                navigator.navigate(settingsRoute)
            }
            3 -> navigator.navigate(PregnancySettingsScreen.routeFor("calendar_view"))
            4 -> navigator.navigate(
                FinishPregnancyRootDestination.buildRoute(
                    openedFrom = "calendar_view",
                    pregnancyFinishType = FinishPregnancyType.LOG_BIRTH
                )
            )
            // The cast throws ClassCastException unless the EventSink is also a
            // DestinationsNavigator, and every cast branch below relies on that.
            5 -> (navigator as Navigator).navigateUp()
            6, 7 -> (navigator as Navigator).popBackStack()
            8 -> (navigator as Navigator).navigateUp()
            // Goes to the main destination with screen source "after_onboarding", passing
            // navigateToAppLambda as the second argument of navigate.
            9 -> (navigator as Navigator).navigate(
                MainDestination.buildRoute(
                    screenSource = "after_onboarding"
                ),
                navigateToAppLambda
            )
            10 -> (navigator as Navigator).navigateUp()
            11 -> (navigator as Navigator).popBackStack()
            12 -> navigator.navigate(EditUserNameScreen)
            13 -> navigator.navigate(DataManagementScreen)
            14 -> navigator.navigate(EmailInputScreen)
            15 -> navigator.navigate(
                InAppAuthFlowScreen.routeFor(AuthMode.SignUp)
            )
            16 -> (navigator as Navigator).popBackStack()
            // The route is built by hand: the data action is serialized with screenVariantNavType
            // and appended after the slash, so 17 and 18 open the same screen with DeleteData or
            // WithdrawConsent.
            17 -> navigator.navigate(
                Direction("delete_my_data_screen/${screenVariantNavType.serializeValue(DataAction.DeleteData)}")
            )
            18 -> navigator.navigate(
                Direction(
                    "delete_my_data_screen/${screenVariantNavType.serializeValue(DataAction.WithdrawConsent)}"
                )
            )
            19 -> navigator.navigate(ExportDataScreen)
            // These are listed apart from the else branch but do the same pop.
            20, 21, 22 -> (navigator as Navigator).popBackStack()
            else -> (navigator as Navigator).popBackStack()
        }
    }
}
