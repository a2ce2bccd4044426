/*
 * Fades this screen when its neighbour is InAppPayment or FinishPregnancyRoot, slides it
 * horizontally otherwise, and supplies nothing while it is covered or uncovered. Push keys on
 * initialState, the screen being left, and pop keys on targetState, the screen being returned to,
 * so a round trip with either route fades both ways. Each route has its own branch with an
 * identical result, so changing one branch's timing would split the two routes apart.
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
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.InAppPaymentDestination
import navigation.TransitionSpec

object SplashTransitions : TransitionSpec() {

    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        // InAppPayment and FinishPregnancyRoot origins get the same the fade-in result. Every other
        // origin slides in from the end over 500.
        return when (initialRoute) {
            InAppPaymentDestination.ROUTE -> {
                fadeIn(tween(700), 0f)
            }
            FinishPregnancyRootDestination.route -> {
                fadeIn(tween(700), 0f)
            }
            else -> slideIntoContainer(
                SlideDirection.End,
                tween(500)
            )
        }
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // null for exit and popEnter: no animation is supplied when another screen is pushed over
        // this one or popped back off it.
        return null
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val target =
            targetState.destination.route
        // The same two routes as enterTransition get the fade-out. Other targets slide out in toward the start
        // over 500.
        return when (target) {
            // Any other target slides toward Start over 500 ms on pop, 200 ms shorter than the
            // fade.
            InAppPaymentDestination.ROUTE -> {
                fadeOut(tween(700))
            }
            FinishPregnancyRootDestination.route -> {
                fadeOut(tween(700))
            }
            else -> slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
