package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.b_2
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navigation.NavTransitions
import app.content3.s0_2

object PregnancyScreenTransitions : NavTransitions {
    /**
     * initialState is the screen being left. Only arrivals from MedicalExpertDestination or
     * InAppPaymentDestination get a custom enter; other arrivals return null.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition? {
        val nodeEntry = initialState
        if (nodeEntry.destination.route == MedicalExpertDestination.ROUTE || nodeEntry.destination.route == InAppPaymentDestination.ROUTE) {
            return b_2.e(1f, s0_2(700))
        }
        return null
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition? =
        slideOutOfContainer(
            towards = SlideDirection.Down,
            animationSpec = tween(700),
        )

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition? =
        slideIntoContainer(
            towards = SlideDirection.Up,
            animationSpec = tween(700),
        )

    /**
     * This checks the same two routes as enterTransition, but against targetState. Popping back to
     * either of them gets the matching custom exit.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition? {
        val nodeEntry = targetState
        return if (nodeEntry.destination.route == InAppPaymentDestination.ROUTE || nodeEntry.destination.route == MedicalExpertDestination.ROUTE) b_2.g(
            s0_2(700),
            2,
        )
        else {
            // Every other pop slides toward Start over 500 ms, which is shorter than the 700 ms
            // exit and pop-enter slides.
            slideOutOfContainer(
                towards = SlideDirection.Start,
                animationSpec = tween(500),
            )
        }
    }
}
