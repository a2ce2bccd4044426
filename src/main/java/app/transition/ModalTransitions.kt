package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.ArticleDestination
import app.navigation3.ContentCollectionDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.HighlightRoute
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.navigation3.VideoPlayerDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object ModalTransitions : TransitionSpec {

    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        // Seven origins get b_2.e. Any other origin slides in from direction 5 over 500.
        return when (initialRoute) {
            ArticleDestination.ROUTE, CourseDetailsDestination.route, VideoPlayerDestination.route, MedicalExpertDestination.ROUTE, ContentCollectionDestination.ROUTE, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE -> {
                b_2.e(
                    1.0f,
                    DurationSpec(700)
                )
            }
            else -> current.slideIntoContainer(
                5,
                KeyframeSpec.tween(500)
            )
        }
    }

    /**
     * exitTransition and popEnterTransition always return null.
     */
    override fun exitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return null
    }

    override fun popEnterTransition(current: AnimatedContentReceiver): EnterTransition? {
        return null
    }

    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        val route =
            ((current as NavTransitionScope).targetEntry as ComposableNode).destination.route
        // Same seven routes as enterTransition in a different order. A route in only one list gets
        // b_2.e on push but a slide on pop, or the reverse.
        return when (route) {
            ContentCollectionDestination.ROUTE, ArticleDestination.ROUTE, CourseDetailsDestination.route, MedicalExpertDestination.ROUTE, VideoPlayerDestination.route, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE -> {
                b_2.g(
                    DurationSpec(700),
                    2
                )
            }
            else -> current.slideOutOfContainer(
                4,
                KeyframeSpec.tween(500)
            )
        }
    }
}
