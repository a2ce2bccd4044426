/*
 * Routes one-off navigation events from a flow, and the constructor used decides which event type
 * every value is cast to. With a Context, the two handled cancellation events end on the main
 * destination, either by popping back to it in the health tracker or by navigating to it with the
 * whole graph cleared. With an EventSink, tracker log events either go back, replace the main
 * destination, or open pregnancy, settings or article screens.
 */
package app.onboarding.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import app.article.ArticleAnalyticsParams as ArticleSource
import app.bbt.BbtExitImmediate
import app.bbt.BbtExitWithAnimation
import app.bbt.BbtExit as BbtNavigationEvent
import app.bbt.OpenArticleEvent
import app.bbt.OpenFinishPregnancyScreen
import app.bbt.OpenPregnancyScreen
import app.navigation3.ArticleDestination
import app.navigation3.DradarioSettingsScreen
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.MainDestination
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavDirection as directionOf
import app.base.EventSink
import nav.args.localDateNavType
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * Collects navigation events: kind 0 handles [CancellationEvent]s with a [Context],
 * kind 1 handles [BbtNavigationEvent]s with an [EventSink].
 */
class NavigationEventCollector : FlowCollector<Any?> {
    /**
     * Set to 0 or 1 only by the constructors and decides the branch in emit.
     */
    private val kind: Int
    private val target: Any
    private val isHealthTracker: Boolean
    private val navController: NavController

    constructor(context: Context, isHealthTracker: Boolean, navController: NavController) {
        kind = 0
        target = context
        this.isHealthTracker = isHealthTracker
        this.navController = navController
    }

    constructor(isHealthTracker: Boolean, navController: NavController, eventSink: EventSink) {
        kind = 1
        this.isHealthTracker = isHealthTracker
        this.navController = navController
        target = eventSink
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value of another type, or null, makes this cast throw; cancellation events
                // other than the two handled ones do nothing.
                val event = value as CancellationEvent
                if (event == CancellationEvent.CancelSubscription) {
                    if (isHealthTracker) {
                        // Passing false keeps MainDestination on the stack; if it is not on the
                        // back stack nothing is popped.
                        navController.popBackStack(MainDestination.route, false)
                    } else {
                        navController.navigate(MainDestination.route) {
                            // Popping inclusively up to the graph's own id clears every entry
                            // before MainDestination is added, leaving it as the only screen.
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }
                } else if (event == CancellationEvent.LearnMoreAboutPregnancyTests) {
                    // Opens the link in an external activity first, then leaves the same way as a
                    // cancellation.
                    val uri = Uri.parse("https://schedule.example/call")
                    (target as Context).startActivity(Intent("android.intent.action.VIEW", uri))
                    if (isHealthTracker) {
                        navController.popBackStack(MainDestination.route, false)
                    } else {
                        navController.navigate(MainDestination.route) {
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }
                }
            }
            else -> {
                val event = value as BbtNavigationEvent
                // In the health tracker the log leaves before a pregnancy screen opens, so closing that screen
                // goes back to where the log was opened.
                if (isHealthTracker && (event is OpenPregnancyScreen || event is OpenFinishPregnancyScreen)) (target as EventSink).popBackStack()
                if (event is BbtExitWithAnimation) {
                    if (isHealthTracker) {
                        // The flag is written into the previous entry's saved state under
                        // show_anim before navigating up, so the screen returned to can read it.
                        navController.previousBackStackEntry?.savedStateHandle?.set("show_anim", event.showCalendarWidgetAnimation)
                        (target as EventSink).navigateUp()
                    } else {
                        (target as EventSink).navigate(MainDestination(showAnim = event.showCalendarWidgetAnimation)) {
                            // Replaces the existing MainDestination entry with one carrying the
                            // new showAnim value, instead of stacking a second copy.
                            popUpTo(MainDestination) { inclusive = true }
                        }
                    }
                } else if (event is OpenPregnancyScreen) {
                    // Outside the health tracker, a fresh MainDestination replaces the old one
                    // first, so the test screen opens on top of it.
                    if (!isHealthTracker) {
                        (target as EventSink).navigate(MainDestination()) {
                            popUpTo(MainDestination) { inclusive = true }
                        }
                    }
                    // The route is built by hand: the date is serialized with the date nav type
                    // and route-encoded, followed by the isTestClear flag.
                    val route = StringBuilder("pregnancy_test_screen/")
                        .append(encodeForRoute(localDateNavType.serializer.toRouteString(event.date)))
                        .append('/')
                        .append(event.isTestClear.toString())
                        .toString()
                    (target as EventSink).navigate(directionOf(route)) {
                        launchSingleTop = true
                    }
                } else if (event is BbtExitImmediate) {
                    (target as EventSink).navigate(DradarioSettingsScreen)
                } else if (event is OpenArticleEvent) {
                    (target as EventSink).navigate(
                        ArticleDestination(event.articleId, ArticleSource("task_info_block", null))
                    )
                } else if (event is OpenFinishPregnancyScreen) {
                    (target as EventSink).navigate(
                        FinishPregnancyRootDestination.buildRoute("health_tracker", pregnancyFinishType = event.pregnancyFinishType)
                    )
                }
            }
        }
    }
}
