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
import app.navigation3.CourseDetailsDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navigation.TransitionSpec

object TabTransitions : TransitionSpec() {

    override val enterTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): EnterTransition? {
        val initialRoute =
            initialState.destination.route
        // Arrival from these four routes gets the fade-in. Any other origin slides in from the end
        // over 500 instead of returning null.
        return if (initialRoute == ArticleDestination.ROUTE || initialRoute == CourseDetailsDestination.route || initialRoute == MedicalExpertDestination.ROUTE || initialRoute == InAppPaymentDestination.ROUTE) {
            fadeIn(tween(700))
        } else slideIntoContainer(
            SlideDirection.End,
            tween(500)
        )
    }

    /**
     * exitTransition and popEnterTransition ignore the route.
     */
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

    override val popExitTransition = fun AnimatedContentTransitionScope<NavBackStackEntry>.(): ExitTransition? {
        val route =
            targetState.destination.route
        // Same four routes as enterTransition. A route added to only one list gets the fade-in on push
        // but a slide on pop, or the reverse.
        return if (route == ArticleDestination.ROUTE || route == CourseDetailsDestination.route || route == MedicalExpertDestination.ROUTE || route == InAppPaymentDestination.ROUTE) {
            fadeOut(tween(700))
        } else {
            slideOutOfContainer(
                SlideDirection.Start,
                tween(500)
            )
        }
    }
}
