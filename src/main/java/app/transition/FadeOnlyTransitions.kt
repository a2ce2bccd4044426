/*
 * Fades this screen in and out only when the neighbouring screen is ArticleDestination, and
 * otherwise animates only on pop. Push reads initialState, the screen being left, and pop reads
 * targetState, the screen being returned to, so both checks look at the same neighbour. Being
 * covered or uncovered by other screens returns null.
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
import app.navigation3.ArticleDestination
import navigation.TransitionSpec

object FadeOnlyTransitions : TransitionSpec() {

    /**
     * Only arrival from ArticleDestination gets the fade-in with tween(700). Any other origin
     * returns null.
     */
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        return if (initialRoute == ArticleDestination.ROUTE) {
            // initialAlpha 0f starts the fade from fully transparent and reaches full opacity over
            // 700 ms.
            fadeIn(tween(700), 0f)
        } else null
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        return null
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        return null
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val target =
            targetState.destination.route
        // Returning to ArticleDestination uses the fade-out, matching enterTransition. Any other target
        // slides out in toward the start over 500.
        return when {
            target == ArticleDestination.ROUTE -> {
                fadeOut(tween(700))
            }
            else -> {
                // Start over 500 ms is the only slide in this spec; no push path slides, so a
                // screen pushed from another route enters with null but leaves with this slide.
                slideOutOfContainer(
                    SlideDirection.Start,
                    tween(500)
                )
            }
        }
    }
}
