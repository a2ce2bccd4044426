/*
 * Gives a 700 ms fade for six neighbouring routes and a 500 ms horizontal slide otherwise, and
 * supplies nothing while the screen is covered or uncovered. Push checks initialState and pop
 * checks targetState, so both compare against the screen on the other side. Both lists hold the
 * same six routes in the same order, which keeps each fade-in paired with a fade-out.
 */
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
import app.navigation3.ContentCollectionDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.HighlightRoute
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navigation.TransitionSpec

object SheetTransitions : TransitionSpec() {

    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        // Six origins get the fade-in. Unlike ModalTransitions, VideoPlayerDestination is not among
        // them, so it slides in from the end over 500.
        return when (initialRoute) {
            ArticleDestination.ROUTE, CourseDetailsDestination.route, ContentCollectionDestination.ROUTE, MedicalExpertDestination.ROUTE, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE -> {
                // initialAlpha 0f starts from fully transparent and reaches full opacity over 700
                // ms.
                fadeIn(tween(700), 0f)
            }
            else -> slideIntoContainer(
                SlideDirection.End,
                tween(500)
            )
        }
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // null here and in popEnterTransition supply no animation while the screen is covered or
        // uncovered.
        return null
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val route =
            targetState.destination.route
        return when (route) {
            // A route added here but not to enterTransition would fade out on pop after having
            // slid in on push.
            ArticleDestination.ROUTE, CourseDetailsDestination.route, ContentCollectionDestination.ROUTE, MedicalExpertDestination.ROUTE, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE -> {
                fadeOut(tween(700))
            }
            else -> slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
