/*
 * Only popping away from this screen animates, and the animation depends on the destination being
 * returned to. The other three transitions return null.
 */
package app.transition

import androidx.compose.animation.fadeOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.MainDestination
import navigation.NavTransitions

object ConditionalScreenTransitions : NavTransitions() {
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? = null

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? = null

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? = null

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // During a pop, targetState is the back stack entry being revealed, so its route picks the
        // animation.
        val nodeEntry = targetState
        if (nodeEntry.destination.route == MainDestination.ROUTE) {
            // Returning to MainDestination slides this screen out toward the end edge over 500 ms.
            // This check runs first.
            return slideOutOfContainer(
                towards = SlideDirection.End,
                animationSpec = tween(500),
            )
        } else if (nodeEntry.destination.route == FinishPregnancyRootDestination.route) {
            // Returning to the finish-pregnancy root fades out over 700 ms instead of sliding.
            return fadeOut(tween(700))
        }
        // Any other destination slides out toward the start edge over 500 ms.
        return slideOutOfContainer(
            towards = SlideDirection.Start,
            animationSpec = tween(500),
        )
    }
}
