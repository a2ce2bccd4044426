package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.b_2
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.MainDestination
import navigation.NavTransitions
import app.content3.s0_2

object ConditionalScreenTransitions : NavTransitions {
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition? = null

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition? = null

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition? = null

    /**
     * targetState is the entry being returned to, so the exit chosen here depends on the
     * destination of the pop.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition? {
        val nodeEntry = targetState
        // Returning to MainDestination slides this screen toward End over 500 ms.
        if (nodeEntry.destination.route == MainDestination.ROUTE) {
            return slideOutOfContainer(
                towards = SlideDirection.End,
                animationSpec = tween(500),
            )
        } else if (nodeEntry.destination.route == FinishPregnancyRootDestination.route) {
            return b_2.g(s0_2(700), 2)
        }
        // Any other pop target slides out toward Start over 500 ms.
        return slideOutOfContainer(
            towards = SlideDirection.Start,
            animationSpec = tween(500),
        )
    }
}
