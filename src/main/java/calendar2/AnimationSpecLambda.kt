/*
 * Supplies Compose transition animation specs as a three-argument function that takes a
 * Transition.Segment of ExpandState, the composer and an int. The companion keeps four shared
 * instances for kinds 0 to 3. Each call builds a new tween whose timing depends on whether the
 * segment's target is EXPANDED.
 */
package calendar2

import app.model3.ExpandState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec as F_2
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec as S0_2
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer as o_2

class AnimationSpecLambda(private val kind: Int) : (Any?, Any?, Any?) -> Any {
    companion object {
        val enterFloatSpec = AnimationSpecLambda(0)
        val exitFloatSpec = AnimationSpecLambda(1)
        val dpSpec = AnimationSpecLambda(2)
        val fadeSpec = AnimationSpecLambda(3)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val transition = p1 as Transition.Segment<ExpandState>
        val composer = p2 as o_2
        (p3 as Number).toInt()
        return createSpec(transition, composer)
    }

    // Each spec is built inside its own replace group, as a composable transition spec is.
    fun createSpec(transition: Transition.Segment<ExpandState>, composer: o_2): F_2<*> = when (kind) {
        0 -> {
            val composerImpl = composer
            composerImpl.startReplaceGroup(-121135963)
            // Kind 0: expanding runs 200 ms with no delay, while collapsing waits 450 ms and then
            // runs 250 ms, ending at 700 ms.
            val durationMillis = if (transition.targetState == ExpandState.EXPANDED) 200 else 250
            val delayMillis = if (transition.targetState == ExpandState.EXPANDED) 0 else 450
            val spec = S0_2<Any?>(durationMillis, delayMillis, FastOutSlowInEasing)
            composerImpl.endReplaceGroup()
            spec
        }

        1 -> {
            val composerImpl = composer
            composerImpl.startReplaceGroup(1376225758)
            // Kind 1 mirrors kind 0: expanding waits 400 ms and then runs 300 ms, ending at 700
            // ms, while collapsing starts at once and runs 500 ms.
            val durationMillis = if (transition.targetState == ExpandState.EXPANDED) 300 else 500
            val delayMillis = if (transition.targetState == ExpandState.EXPANDED) 400 else 0
            val spec = S0_2<Any?>(durationMillis, delayMillis, FastOutSlowInEasing)
            composerImpl.endReplaceGroup()
            spec
        }

        2 -> {
            val composerImpl = composer
            composerImpl.startReplaceGroup(-1378146156)
            // Kind 2 ignores the target state and gives a 700 ms tween with tween's default easing
            // and no delay.
            val spec = tween<Any?>(700)
            composerImpl.endReplaceGroup()
            spec
        }

        else -> {
            val composerImpl = composer
            composerImpl.startReplaceGroup(1228959564)
            // Any other kind uses linear easing. Expanding waits 200 ms and runs 500 ms, while
            // collapsing runs 700 ms at once, so both end at 700 ms.
            val spec = S0_2<Any?>(
                if (transition.targetState == ExpandState.EXPANDED) 500 else 700,
                if (transition.targetState == ExpandState.EXPANDED) 200 else 0,
                LinearEasing
            )
            composerImpl.endReplaceGroup()
            spec
        }
    }
}
