package app.transition

import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import navigation.TransitionSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object NoneEnterTransitions : TransitionSpec {

    /**
     * enterTransition is always null. Every other method slides without looking at the route.
     */
    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        return null
    }

    override fun exitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return current.slideOutOfContainer(
            3,
            KeyframeSpec.tween(500)
        )
    }

    override fun popEnterTransition(current: AnimatedContentReceiver): EnterTransition? {
        return current.slideIntoContainer(
            2,
            KeyframeSpec.tween(700)
        )
    }

    /**
     * Uses the same direction 3 as exitTransition, but the pop runs 500 against
     * popEnterTransition's 700.
     */
    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return current.slideOutOfContainer(
            3,
            KeyframeSpec.tween(500)
        )
    }
}
