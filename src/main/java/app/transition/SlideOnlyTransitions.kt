package app.transition

import androidx.compose.animation.b_2
import app.compose.transition.AnimatedContentReceiver
import app.compose.transition.EnterTransition
import app.compose.transition.ExitTransition
import navigation.TransitionSpec
import app.content3.DurationSpec
import app.content3.KeyframeSpec

// The Int passed to slideIntoContainer/slideOutOfContainer is the slide direction.
object SlideOnlyTransitions : TransitionSpec {

    /**
     * enterTransition returns null. exitTransition and popEnterTransition slide for 700, in
     * directions 3 and 2.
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

    /**
     * Always b_2.g whatever the target, so unlike the route-based specs this needs no
     * NavTransitionScope cast.
     */
    override fun popExitTransition(current: AnimatedContentReceiver): ExitTransition? {
        return b_2.g(
            DurationSpec(700),
            2
        )
    }
}
