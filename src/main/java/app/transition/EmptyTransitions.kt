/*
 * No route is read, so every transition gets the same result. Arriving by push and leaving by pop
 * both return null, so the screen moves only while another screen covers it or uncovers it.
 */
package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import navigation.TransitionSpec

object EmptyTransitions : TransitionSpec() {

    /**
     * enterTransition and popExitTransition are null. Only exitTransition and popEnterTransition
     * animate, both over 700, in down and up.
     */
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // Down here and Up in popEnterTransition reverse each other, so the screen leaves and
        // returns along the same axis.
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
        return null
    }
}
