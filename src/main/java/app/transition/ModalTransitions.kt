/*
 * Chooses a 700 ms fade when the neighbouring screen is one of seven content or payment routes,
 * and a 500 ms horizontal slide otherwise. Push reads initialState, the screen left behind, and
 * pop reads targetState, the screen revealed, so the same route decides both halves of a round
 * trip. It returns null while the screen is covered or uncovered by other screens.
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
import app.navigation3.VideoPlayerDestination
import navigation.TransitionSpec

object ModalTransitions : TransitionSpec() {

    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        // Seven origins get the fade-in. Any other origin slides in from the end over 500.
        return when (initialRoute) {
            // HighlightRoute.ROUTE_PATTERN is compared by plain string equality with the entry's
            // route, so it matches only when the destination's route is exactly that pattern text.
            ArticleDestination.ROUTE, CourseDetailsDestination.route, VideoPlayerDestination.route, MedicalExpertDestination.ROUTE, ContentCollectionDestination.ROUTE, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE -> {
                fadeIn(tween(700), 0f)
            }
            else -> slideIntoContainer(
                SlideDirection.End,
                tween(500)
            )
        }
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // exitTransition and popEnterTransition both return null, so this spec supplies nothing
        // while another screen is pushed over this one or popped off it.
        return null
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val route =
            targetState.destination.route
        // Same seven routes as enterTransition in a different order. A route in only one list gets
        // the fade-in on push but a slide on pop, or the reverse.
        return when (route) {
            ContentCollectionDestination.ROUTE, ArticleDestination.ROUTE, CourseDetailsDestination.route, MedicalExpertDestination.ROUTE, VideoPlayerDestination.route, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE -> {
                // fadeOut with only a spec fades to fully transparent over 700 ms.
                fadeOut(tween(700))
            }
            else -> slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
