package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.ChatDetailsRoute
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object RootTransitions : TransitionSpec {

    /**
     * Keys on the screen being left (initialEntry). Both casts throw if current is not a
     * NavTransitionScope or the entry is not a ComposableNode.
     */
    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val route =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        return when (route) {
            // These three origins get b_2.e with DurationSpec(700). popExitTransition gives b_2.g
            // to the same three routes, so change both lists together.
            InAppPaymentDestination.ROUTE, ChatDetailsRoute.ROUTE_PATTERN, MedicalExpertDestination.ROUTE -> b_2.e(
                1.0f,
                DurationSpec(700)
            )

            else -> null
        }
    }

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

    /**
     * Keys on targetEntry, the screen being returned to. Other targets slide out in direction 4
     * over 500, shorter than the 700 used on push.
     */
    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        val route =
            ((current as NavTransitionScope).targetEntry as ComposableNode).destination.route
        return if (route == MedicalExpertDestination.ROUTE || route == ChatDetailsRoute.ROUTE_PATTERN || route == InAppPaymentDestination.ROUTE) {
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
