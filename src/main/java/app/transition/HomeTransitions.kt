package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object HomeTransitions : TransitionSpec {

    /**
     * Only InAppPayment and MedicalExpert origins get b_2.e. Any other origin returns null rather
     * than a slide.
     */
    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        return when (initialRoute) {
            InAppPaymentDestination.ROUTE, MedicalExpertDestination.ROUTE -> {
                b_2.e(
                    1.0f,
                    DurationSpec(700)
                )
            }
            else -> null
        }
    }

    /**
     * exitTransition and popEnterTransition both run 700, in directions 3 and 2, regardless of
     * route.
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
        // Same two routes as enterTransition, listed in reverse order; order within a when branch
        // does not matter.
        return when (route) {
            MedicalExpertDestination.ROUTE, InAppPaymentDestination.ROUTE -> b_2.g(
                DurationSpec(700),
                2
            )

            else -> current.slideOutOfContainer(
                4,
                KeyframeSpec.tween(500)
            )
        }
    }
}
