package calendar2

import app.model3.ExpandState
import app.content3.E_2
import app.content3.F_2
import app.content3.G0_2
import app.content3.S0_2
import app.content3.f_2
import X.o_2
import X.s_2

/**
 * Builds one of four transition specs chosen by kind; the companion holds a shared instance for
 * each kind.
 */
class AnimationSpecLambda(private val kind: Int) : Jb.c_2 {
    companion object {
        val enterFloatSpec = AnimationSpecLambda(0)
        val exitFloatSpec = AnimationSpecLambda(1)
        val dpSpec = AnimationSpecLambda(2)
        val fadeSpec = AnimationSpecLambda(3)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val transition = p1 as G0_2
        val composer = p2 as o_2
        (p3 as Number).toInt()
        return createSpec(transition, composer)
    }

    // Each spec is built inside its own replace group, as a composable transition spec is.
    fun createSpec(transition: G0_2, composer: o_2): F_2 = when (kind) {
        0 -> {
            val composerImpl = composer as s_2
            composerImpl.V(-121135963)
            // Expanded: 200 ms with no delay. Collapsed: 250 ms after a 450 ms delay, finishing at
            // 700 ms.
            val durationMillis = if (transition.e() == ExpandState.EXPANDED) 200 else 250
            val delayMillis = if (transition.e() == ExpandState.EXPANDED) 0 else 450
            val spec = S0_2(durationMillis, delayMillis, E_2.c)
            composerImpl.r(false)
            spec
        }

        1 -> {
            val composerImpl = composer as s_2
            composerImpl.V(1376225758)
            // Expanded: 300 ms after a 400 ms delay, finishing at 700 ms. Collapsed: 500 ms
            // starting at once.
            val durationMillis = if (transition.e() == ExpandState.EXPANDED) 300 else 500
            val delayMillis = if (transition.e() == ExpandState.EXPANDED) 400 else 0
            val spec = S0_2(durationMillis, delayMillis, E_2.c)
            composerImpl.r(false)
            spec
        }

        2 -> {
            val composerImpl = composer as s_2
            composerImpl.V(-1378146156)
            // The same 700 ms spec is used whatever the transition state.
            val spec = f_2.t(700, 0, null, 6)
            composerImpl.r(false)
            spec
        }

        else -> {
            val composerImpl = composer as s_2
            composerImpl.V(1228959564)
            // Ends at 700 ms in both states: 200 ms delay plus 500 ms when expanded, or 700 ms
            // with no delay when collapsed.
            val spec = S0_2(
                if (transition.e() == ExpandState.EXPANDED) 500 else 700,
                if (transition.e() == ExpandState.EXPANDED) 200 else 0,
                E_2.a
            )
            composerImpl.r(false)
            spec
        }
    }
}
