package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.ArticleDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object TabTransitions : TransitionSpec {

    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        // Arrival from these four routes gets b_2.e. Any other origin slides in from direction 5
        // over 500 instead of returning null.
        return if (initialRoute == ArticleDestination.ROUTE || initialRoute == CourseDetailsDestination.route || initialRoute == MedicalExpertDestination.ROUTE || initialRoute == InAppPaymentDestination.ROUTE) {
            b_2.e(
                1.0f,
                DurationSpec(700)
            )
        } else current.slideIntoContainer(
            5,
            KeyframeSpec.tween(500)
        )
    }

    /**
     * exitTransition and popEnterTransition ignore the route, so they need no cast and accept any
     * receiver.
     */
    override fun exitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return current.slideOutOfContainer(
            3,
            KeyframeSpec.tween(700)
        )
    }

    override fun popEnterTransition(current: AnimatedContentReceiver): EnterTransition? {
        return current.slideIntoContainer(
            2,
            KeyframeSpec.tween(700)
        )
    }

    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        val route =
            ((current as NavTransitionScope).targetEntry as ComposableNode).destination.route
        // Same four routes as enterTransition. A route added to only one list gets b_2.e on push
        // but a slide on pop, or the reverse.
        return if (route == ArticleDestination.ROUTE || route == CourseDetailsDestination.route || route == MedicalExpertDestination.ROUTE || route == InAppPaymentDestination.ROUTE) {
            b_2.g(
                DurationSpec(700),
                2
            )
        } else {
            current.slideOutOfContainer(
                4,
                KeyframeSpec.tween(500)
            )
        }
    }
}
