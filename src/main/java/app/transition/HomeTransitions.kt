/*
 * Lets this screen fade in and out against InAppPayment and MedicalExpert, and otherwise animates
 * only on pop and while covered. The push check reads initialState and the pop check reads
 * targetState, so both name the screen on the other side of the transition. Enter and pop exit
 * list the same two routes in opposite order; the order does not matter, because each branch only
 * tests equality.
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
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navigation.TransitionSpec

object HomeTransitions : TransitionSpec() {

    /**
     * Only InAppPayment and MedicalExpert origins get the fade-in. Any other origin returns null rather
     * than a slide.
     */
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        return when (initialRoute) {
            InAppPaymentDestination.ROUTE, MedicalExpertDestination.ROUTE -> {
                fadeIn(tween(700), 0f)
            }
            else -> null
        }
    }

    /**
     * exitTransition and popEnterTransition both run 700, in down and up, regardless of
     * route.
     */
    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        return slideOutOfContainer(
            SlideDirection.Down,
            tween(700)
        )
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return slideIntoContainer(
            SlideDirection.Up,
            tween(700)
        )
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val route =
            targetState.destination.route
        return when (route) {
            // A pop to any other route slides toward Start over 500 ms, while arrival from such a
            // route returns null in enterTransition, so push and pop differ for those routes.
            MedicalExpertDestination.ROUTE, InAppPaymentDestination.ROUTE -> fadeOut(tween(700))

            else -> slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
