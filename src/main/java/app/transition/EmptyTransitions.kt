package app.transition

import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import navigation.TransitionSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object EmptyTransitions : TransitionSpec {

    /**
     * enterTransition and popExitTransition are null. Only exitTransition and popEnterTransition
     * animate, both over 700, in directions 3 and 2.
     */
    override fun enterTransition(current: AnimatedContentReceiver): EnterTransition? {
        return null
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

    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return null
    }
}
