package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.navigation3.ArticleDestination
import app.navigation3.CalendarScreenDestination
import app.navigation3.ContentCollectionDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.HighlightRoute
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.navigation3.PregnancyDetailsScreen
import app.navigation3.SymptomsDestination
import app.navigation3.VideoPlayerDestination
import navigation.TransitionSpec

object AuthFlowTransitions : TransitionSpec() {

    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        return when (initialRoute) {
            // Eleven origins get the fade-in. "start_pregnancy_root_screen" is matched as a literal
            // string, so renaming that route means updating this string and the one in
            // popExitTransition.
            CalendarScreenDestination.ROUTE, ArticleDestination.ROUTE, CourseDetailsDestination.route, VideoPlayerDestination.route, MedicalExpertDestination.ROUTE, ContentCollectionDestination.ROUTE, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE, "start_pregnancy_root_screen", FinishPregnancyRootDestination.route, PregnancyDetailsScreen.ROUTE -> {
                fadeIn(tween(700), 0f)
            }
            else -> slideIntoContainer(
                SlideDirection.End,
                tween(500)
            )
        }
    }

    /**
     * exitTransition always returns null.
     */
    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        return null
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        // Symptoms, Calendar and PregnancyDetails origins slide in from the end. Every other
        // origin slides in from toward the start. All take 500.
        return when (initialRoute) {
            SymptomsDestination.route -> slideIntoContainer(
                SlideDirection.End,
                tween(500)
            )
            CalendarScreenDestination.ROUTE, PregnancyDetailsScreen.ROUTE -> slideIntoContainer(
                SlideDirection.End,
                tween(500)
            )
            else -> slideIntoContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val route =
            targetState.destination.route
        return when (route) {
            // Same eleven routes as enterTransition in a different order, including the literal
            // string. Keep both lists equal so each the fade-in push gets its the fade-out pop.
            CalendarScreenDestination.ROUTE, ContentCollectionDestination.ROUTE, ArticleDestination.ROUTE, CourseDetailsDestination.route, MedicalExpertDestination.ROUTE, VideoPlayerDestination.route, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE, "start_pregnancy_root_screen", FinishPregnancyRootDestination.route, PregnancyDetailsScreen.ROUTE -> {
                fadeOut(tween(700))
            }
            else -> slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
