package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import app.compose.transition.NavTransitionScope
import app.navigation3.ArticleDestination
import app.navigation3.CalendarScreenArgs
import app.navigation3.CalendarScreenDestination
import app.navigation3.MainDestination
import navgraph.ComposableNode
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object ConditionalTransitions : TransitionSpec {

    /**
     * Only arrival from ArticleDestination gets b_2.e. Any other origin returns null.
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

    override fun exitTransition(current: AnimatedContentReceiver): ExitTransition? {
        // When leaving for MainDestination, the outgoing entry's arguments are read as
        // CalendarScreenArgs. That cast throws if they are a different type.
        return if ((((current as NavTransitionScope).targetEntry) as ComposableNode).destination.route == MainDestination.ROUTE) {
            // A non-null expandOrigin selects b_2.g. Without one, the screen slides out in
            // direction 3 over 700.
            if ((CalendarScreenDestination.argsFrom((current.initialEntry as ComposableNode).arguments) as CalendarScreenArgs).expandOrigin != null) {
                b_2.g(
                    DurationSpec(700),
                    2
                )
            } else {
                current.slideOutOfContainer(
                    3,
                    KeyframeSpec.tween(700)
                )
            }
        } else current.slideOutOfContainer(
            5,
            KeyframeSpec.tween(500)
        )
    }

    override fun popEnterTransition(current: AnimatedContentReceiver): EnterTransition? {
        val initialRoute =
            ((current as NavTransitionScope).initialEntry as ComposableNode).destination.route
        // Mirrors exitTransition: returning from MainDestination with an expandOrigin yields
        // EnterTransition.None, an explicit value rather than null.
        return if (initialRoute == MainDestination.ROUTE) {
            if ((CalendarScreenDestination.argsFrom((current.targetEntry as ComposableNode).arguments) as CalendarScreenArgs).expandOrigin != null) {
                EnterTransition.None
            } else {
                current.slideIntoContainer(
                    2,
                    KeyframeSpec.tween(700)
                )
            }
        } else current.slideIntoContainer(
            4,
            KeyframeSpec.tween(500)
        )
    }

    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        val target =
            ((current as NavTransitionScope).targetEntry as ComposableNode).destination.route
        return when {
            target == MainDestination.ROUTE -> {
                current.slideOutOfContainer(
                    5,
                    KeyframeSpec.tween(500)
                )
            }
            // ArticleDestination pairs with the b_2.e in enterTransition. Any target other than
            // MainDestination or ArticleDestination returns null.
            target == ArticleDestination.ROUTE -> {
                b_2.g(
                    DurationSpec(700),
                    2
                )
            }
            else -> null
        }
    }
}
