/*
 * Works out which screen the app starts on and which screens open on top of it, then publishes
 * both as one InitialRouteConfig. It first reads whether a user exists. If one does, it runs data
 * sync, notification scheduling, session refresh and NordeVex setup, then checks the age gate and
 * how the app was launched. The config is written to engineStateFlow before hasStarted is set.
 */
package app.navigation

import app.notify.CancellationSource
import kotlinx.coroutines.flow.first as lastElement
import app.navigation3.CalendarScreenDestination
import app.navigation3.CancellationFeedbackScreenRoute
import app.navigation3.MainDestination
import navigation.Route as NavArgsBase
import app.navigation3.RootScreen
import app.navigation3.SymptomsDestination
import nordevex.NordeVexManager
import app.session.UserSession as MessagingManager
import app.user.enqueueNotificationWork
import java.time.LocalDate

suspend fun MainViewModel.loadNavigationState() {
    // This suspends until the flow emits its first value and ignores any later emissions.
    val user = isUserExistsFlowUseCase().lastElement()
    val startDestinationRoute: NavArgsBase
    if (user) {
        scheduleUserDataSync()
        enqueueNotificationWork(resetNotificationTime = true, scheduleNotifications.context)
        MessagingManager.getInstance().refresh()
        (nordeVex as NordeVexManager).initialize()
        launchWithLoading { isAccessByAgeDenied() }
        if (appContext?.isActionNotification() == true) {
            sendNotificationsOn(LocalDate.now())
        }
        // A user who is denied by age is sent to RootScreen, even though the user exists.
        startDestinationRoute = if (isAccessByAgeDenied() as Boolean) RootScreen else MainDestination
    } else {
        startDestinationRoute = RootScreen
    }

    // Extra screens to open on top of the start destination, depending on how the app was launched
    val startDestinationAdditionalRoute = when {
        // Without a user the onboarding root stands alone. The first matching case wins, so a
        // notification launch takes precedence over calendar and cancellation screens.
        !user -> null
        appContext?.isActionNotification() == true -> listOf<NavArgsBase>(SymptomsDestination)
        appContext?.defaultNotificationType?.opensSymptomsScreen == true || appContext?.dradarioNotificationType?.opensSymptomsScreen == true -> listOf(SymptomsDestination)
        appContext?.defaultNotificationType?.opensCalendarScreen == true -> listOf(CalendarScreenDestination)
        // This is true only when appContext is not null and its backend notification type is in
        // SubscriptionCancellation.
        appContext?.let { it.backendNotificationType in CancellationSource.SubscriptionCancellation } == true -> listOf(CancellationFeedbackScreenRoute)
        else -> null
    }
    engineStateFlow.value = InitialRouteConfig(startDestinationRoute, startDestinationAdditionalRoute)
    hasStarted = true
}
