package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.FinishPregnancyRootDestination
import app.navigation3.InAppPaymentDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object SplashTransitions : TransitionSpec {

    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        // InAppPayment and FinishPregnancyRoot origins get the same b_2.e result. Every other
        // origin slides in from direction 5 over 500.
        return when (initialRoute) {
            InAppPaymentDestination.ROUTE -> {
                b_2.e(
                    1.0f,
                    DurationSpec(700)
                )
            }
            FinishPregnancyRootDestination.route -> {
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
        val target =
            ((current as NavTransitionScope).targetEntry as ComposableNode).destination.route
        // The same two routes as enterTransition get b_2.g. Other targets slide out in direction 4
        // over 500.
        return when (target) {
            InAppPaymentDestination.ROUTE -> {
                b_2.g(
                    DurationSpec(700),
                    2
                )
            }
            FinishPregnancyRootDestination.route -> {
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
