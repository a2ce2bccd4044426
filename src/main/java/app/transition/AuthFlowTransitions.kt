package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.ArticleDestination
import app.navigation3.CalendarScreenDestination
import app.navigation3.ContentCollectionDestination
import app.navigation3.CourseDetailsDestination
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.HighlightRoute
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.navigation3.PregnancyDetailsScreen
import app.navigation3.SymptomsDestination
import app.navigation3.VideoPlayerDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object AuthFlowTransitions : TransitionSpec {

    /**
     * Throws ClassCastException if current is not a NavTransitionScope or initialEntry is not a
     * ComposableNode.
     */
    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        return when (initialRoute) {
            // Eleven origins get b_2.e. "start_pregnancy_root_screen" is matched as a literal
            // string, so renaming that route means updating this string and the one in
            // popExitTransition.
            CalendarScreenDestination.ROUTE, ArticleDestination.ROUTE, CourseDetailsDestination.route, VideoPlayerDestination.route, MedicalExpertDestination.ROUTE, ContentCollectionDestination.ROUTE, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE, "start_pregnancy_root_screen", FinishPregnancyRootDestination.route, PregnancyDetailsScreen.ROUTE -> {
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
     * exitTransition always returns null.
     */
    override fun exitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return null
    }

    override fun popEnterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        // Symptoms, Calendar and PregnancyDetails origins slide in from direction 5. Every other
        // origin slides in from direction 4. All take 500.
        return when (initialRoute) {
            SymptomsDestination.route -> current.slideIntoContainer(
                5,
                KeyframeSpec.tween(500)
            )
            CalendarScreenDestination.ROUTE, PregnancyDetailsScreen.ROUTE -> current.slideIntoContainer(
                5,
                KeyframeSpec.tween(500)
            )
            else -> current.slideIntoContainer(
                4,
                KeyframeSpec.tween(500)
            )
        }
    }

    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        val route =
            ((current as NavTransitionScope).targetEntry as ComposableNode).destination.route
        return when (route) {
            // Same eleven routes as enterTransition in a different order, including the literal
            // string. Keep both lists equal so each b_2.e push gets its b_2.g pop.
            CalendarScreenDestination.ROUTE, ContentCollectionDestination.ROUTE, ArticleDestination.ROUTE, CourseDetailsDestination.route, MedicalExpertDestination.ROUTE, VideoPlayerDestination.route, HighlightRoute.ROUTE_PATTERN, InAppPaymentDestination.ROUTE, "start_pregnancy_root_screen", FinishPregnancyRootDestination.route, PregnancyDetailsScreen.ROUTE -> {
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
