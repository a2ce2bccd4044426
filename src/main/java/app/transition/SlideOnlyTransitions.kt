package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.fadeOut
import navigation.TransitionSpec

object SlideOnlyTransitions : TransitionSpec() {

    /**
     * enterTransition returns null. exitTransition and popEnterTransition slide for 700, in
     * down and up.
     */
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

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

    /**
     * Always the fade-out whatever the target, so unlike the route-based specs this needs no
     * NavTransitionScope cast.
     */
    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        return fadeOut(tween(700))
    }
}
