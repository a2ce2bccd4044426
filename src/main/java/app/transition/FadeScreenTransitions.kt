/*
 * When another screen is pushed on top, this screen slides down out of view over 700 ms. When that
 * screen is popped, it slides back up into place over 700 ms. Its own entry and pop-exit return
 * null.
 */
package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import navigation.NavTransitions

object FadeScreenTransitions : NavTransitions() {
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? = null

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? =
        slideOutOfContainer(
            towards = SlideDirection.Down,
            animationSpec = tween(700),
        )

    /**
     * The upward entry mirrors the downward exit, so returning reverses the way the screen left.
     */
    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? =
        slideIntoContainer(
            towards = SlideDirection.Up,
            animationSpec = tween(700),
        )

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? = null
}
