/*
 * Returns null for push entry and animates every other case vertically: being covered and being
 * popped both slide Down, while being uncovered slides Up.
 */
package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import navigation.TransitionSpec

object NoneEnterTransitions : TransitionSpec() {

    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // Down over 500 ms is shorter than the 700 ms Up in popEnterTransition, so leaving and
        // returning take different times.
        return slideOutOfContainer(
            SlideDirection.Down,
            tween(500)
        )
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        // No route is read anywhere in this spec, so every origin and target gets the same
        // animation.
        return slideIntoContainer(
            SlideDirection.Up,
            tween(700)
        )
    }

    /**
     * Uses the same down as exitTransition, but the pop runs 500 against
     * popEnterTransition's 700.
     */
    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        return slideOutOfContainer(
            SlideDirection.Down,
            tween(500)
        )
    }
}
