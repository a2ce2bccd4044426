/*
 * Turns a navigation event into a route string by building the matching destination and reading
 * its route, then navigates there. Events without a case return before any navigation. The
 * controller defaults to the one given at construction, but a caller can pass another for a single
 * call.
 */
package app.routing

import androidx.navigation.NavController
import app.navigation.ChangeEmailUiState
import app.navigation.NavigationEvent
import app.navigation.OpenArticle
import app.navigation.OpenCalendar
import app.navigation.OpenCancellationFlow
import app.navigation.OpenChat
import app.navigation.OpenCollection
import app.navigation.OpenCourseDetails
import app.navigation.OpenCycleDetails
import app.navigation.OpenFinishPregnancyFlow
import app.navigation.OpenGoalSwitchScreen
import app.navigation.OpenInAppAuthFlow
import app.navigation.OpenInAppPayment
import app.navigation.OpenNavigationRoute
import app.navigation.OpenPregnancySettings
import app.navigation.OpenSettingsSection
import app.navigation.OpenSymptoms
import app.navigation3.ArticleDestination
import app.navigation3.CalendarScreenDestination
import app.navigation3.CancellationFeedbackScreenRoute
import app.navigation3.ChatDetailsRoute
import app.navigation3.ContentCollectionDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.CycleReportArgs
import app.navigation3.CycleReportDestination
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.InAppAuthFlowScreen
import app.navigation3.InAppPaymentDestination
import app.navigation3.PregnancySettingsScreen
import app.navigation3.SettingsDestination
import app.navigation3.StartPregnancyRootScreen
import app.navigation3.SymptomsDestination

/**
 * Opens the screen that a navigation event of the main view model names (notification taps, in-app links,
 * screens that ask the activity to navigate), on the activity's nav controller.
 */
class AppNavigator(private val navController: NavController) {

    /**
     * The parameter shadows the property. Inside this method, navController is whichever
     * controller the caller passed, or the constructor's one by default.
     */
    fun handle(command: NavigationEvent, navController: NavController = this.navController) {
        // The when is an expression yielding the route. Most cases build a destination;
        // OpenNavigationRoute passes its string unchanged. OpenInAppPayment passes a null redirect
        // route when the command has none.
        val route = when (command) {
            is OpenArticle -> ArticleDestination(command.id, command.analyticsParams).route
            is OpenCalendar -> CalendarScreenDestination.createRoute(command.calendarParams, command.expandOrigin).route
            // Both of these object events lead to the cancellation feedback route. No data from
            // the event is used.
            OpenCancellationFlow, ChangeEmailUiState -> CancellationFeedbackScreenRoute.route
            is OpenChat -> ChatDetailsRoute(command.id, command.elementSource).route
            is OpenCollection -> ContentCollectionDestination.createRoute(command.id, command.params).route
            is OpenCourseDetails -> CourseDetailsDestination(command.id, command.params).route
            is OpenCycleDetails -> CycleReportDestination(CycleReportArgs(command.startDate)).route
            is OpenFinishPregnancyFlow ->
                FinishPregnancyRootDestination.buildRoute(command.source, command.userGoalToSwitchOn, command.finishPregnancyType).route
            // Leaving a pregnancy goal goes through the finish-pregnancy flow; any other switch starts one.
            is OpenGoalSwitchScreen -> if (command.fromPregnancyGoal) {
                // Unlike OpenFinishPregnancyFlow, this case passes no finish type, only the source
                // and the preferred goal.
                FinishPregnancyRootDestination.buildRoute(command.source, command.preferredUserGoal).route
            } else {
                // The start-pregnancy root takes nothing from the command, so source and goal are
                // not forwarded.
                StartPregnancyRootScreen.route
            }
            is OpenInAppAuthFlow -> InAppAuthFlowScreen.routeFor(command.variant).route
            is OpenInAppPayment -> InAppPaymentDestination.buildRoute(command.redirectAfterPayment?.route, command.analyticsParams).route
            is OpenNavigationRoute -> command.route
            is OpenPregnancySettings -> PregnancySettingsScreen.routeFor(command.source).route
            is OpenSettingsSection -> SettingsDestination.createRoute(command.sectionType, command.source).route
            is OpenSymptoms -> SymptomsDestination.createRoute(command.anchorSymptomId, command.source, command.date).route
            else -> return
        }
        // No NavOptions are given, so each handled event navigates to its route with the
        // controller's default options.
        navController.navigate(route)
    }
}
