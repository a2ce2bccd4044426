/*
 * The screen fades when paired with the medical expert or in-app payment routes and slides
 * otherwise. Leaving for a pushed screen slides it down and returning slides it up, both over 700
 * ms.
 */
package app.transition

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navigation.NavTransitions

object PregnancyScreenTransitions : NavTransitions() {
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        // On forward navigation, initialState is the screen being left, so this check looks at
        // where the user came from.
        val nodeEntry = initialState
        if (nodeEntry.destination.route == MedicalExpertDestination.ROUTE || nodeEntry.destination.route == InAppPaymentDestination.ROUTE) {
            // The second argument is the starting alpha, so the screen fades in from fully
            // transparent over 700 ms. Any other origin gets null.
            return fadeIn(tween(700), 0f)
        }
        return null
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? =
        slideOutOfContainer(
            towards = SlideDirection.Down,
            animationSpec = tween(700),
        )

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? =
        slideIntoContainer(
            towards = SlideDirection.Up,
            animationSpec = tween(700),
        )

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // targetState is the entry revealed by the pop.
        val nodeEntry = targetState
        // Popping back to either of those two routes fades out over 700 ms, and any other route
        // slides out toward the start edge over 500 ms.
        return if (nodeEntry.destination.route == InAppPaymentDestination.ROUTE || nodeEntry.destination.route == MedicalExpertDestination.ROUTE) fadeOut(tween(700))
        else {
            slideOutOfContainer(
                towards = SlideDirection.Start,
                animationSpec = tween(500),
            )
        }
    }
}
