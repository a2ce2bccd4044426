package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.ArticleDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideOutOfContainer is the slide direction.
object FadeOnlyTransitions : TransitionSpec {

    /**
     * Only arrival from ArticleDestination gets b_2.e with DurationSpec(700). Any other origin
     * returns null.
     */
    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        return if (initialRoute == ArticleDestination.ROUTE) {
            b_2.e(
                1.0f,
                DurationSpec(700)
            )
        } else null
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
        // Returning to ArticleDestination uses b_2.g, matching enterTransition. Any other target
        // slides out in direction 4 over 500.
        return when {
            target == ArticleDestination.ROUTE -> {
                b_2.g(
                    DurationSpec(700),
                    2
                )
            }
            else -> {
                current.slideOutOfContainer(
                    4,
                    KeyframeSpec.tween(500)
                )
            }
        }
    }
}
