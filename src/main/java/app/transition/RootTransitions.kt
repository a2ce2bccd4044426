package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.navigation3.ChatDetailsRoute
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navigation.TransitionSpec

object RootTransitions : TransitionSpec() {

    /**
     * Keys on the screen being left (initialState).
     */
    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val route =
            initialState.destination.route
        return when (route) {
            // These three origins get the fade-in with tween(700). popExitTransition gives the fade-out
            // to the same three routes, so change both lists together.
            InAppPaymentDestination.ROUTE, ChatDetailsRoute.ROUTE_PATTERN, MedicalExpertDestination.ROUTE -> fadeIn(tween(700), 0f)

            else -> null
        }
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
     * Keys on targetState, the screen being returned to. Other targets slide out in toward the start
     * over 500, shorter than the 700 used on push.
     */
    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val route =
            targetState.destination.route
        return if (route == MedicalExpertDestination.ROUTE || route == ChatDetailsRoute.ROUTE_PATTERN || route == InAppPaymentDestination.ROUTE) {
            fadeOut(tween(700))
        } else {
            slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
