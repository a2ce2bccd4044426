/*
 * Picks enter and exit animations for one screen by comparing the route of the other back-stack
 * entry in each transition. Pushes from Article and pops back to Article pair a 700 ms fade-in
 * with a 700 ms fade-out. Moves to and from MainDestination read this screen's own
 * CalendarScreenArgs. When expandOrigin is set, they swap the vertical slides for a fade-out on
 * exit and no enter animation on return.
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
import app.navigation3.CalendarScreenArgs
import app.navigation3.CalendarScreenDestination
import app.navigation3.MainDestination
import navigation.TransitionSpec

object ConditionalTransitions : TransitionSpec() {

    /**
     * Only arrival from ArticleDestination gets the fade-in. Any other origin returns null.
     */
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route

        return if (initialRoute == ArticleDestination.ROUTE) {
            fadeIn(tween(700), 0f)
        } else null
    }

    override val exitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        // initialState here is this screen as it leaves, so argsFrom reads this screen's own
        // arguments; the `as` cast throws if they are not CalendarScreenArgs.
        return if (targetState.destination.route == MainDestination.ROUTE) {
            // A non-null expandOrigin selects the fade-out. Without one, the screen slides out
            // down over 700.
            if ((CalendarScreenDestination.argsFrom(initialState.arguments) as CalendarScreenArgs).expandOrigin != null) {
                fadeOut(tween(700))
            } else {
                // Down over 700 ms is the reverse of the Up slide in popEnterTransition when the
                // user comes back from Main.
                slideOutOfContainer(
                    SlideDirection.Down,
                    tween(700)
                )
            }
        } else slideOutOfContainer(
            SlideDirection.End,
            tween(500)
        )
    }

    override val popEnterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        return if (initialRoute == MainDestination.ROUTE) {
            // On return from Main, targetState is this screen again, so the same arguments decide;
            // a set expandOrigin gives EnterTransition.None, so the screen appears without
            // animation, matching the fade chosen on exit.
            if ((CalendarScreenDestination.argsFrom(targetState.arguments) as CalendarScreenArgs).expandOrigin != null) {
                EnterTransition.None
            } else {
                slideIntoContainer(
                    SlideDirection.Up,
                    tween(700)
                )
            }
        } else slideIntoContainer(
            SlideDirection.Start,
            tween(500)
        )
    }

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val target =
            targetState.destination.route
        return when {
            target == MainDestination.ROUTE -> {
                // A pop to Main slides toward End over 500 ms, whereas a forward move to Main in
                // exitTransition either fades or slides Down over 700 ms.
                slideOutOfContainer(
                    SlideDirection.End,
                    tween(500)
                )
            }
            // ArticleDestination pairs with the the fade-in in enterTransition. Any target other than
            // MainDestination or ArticleDestination returns null.
            target == ArticleDestination.ROUTE -> {
                fadeOut(tween(700))
            }
            else -> null
        }
    }
}
