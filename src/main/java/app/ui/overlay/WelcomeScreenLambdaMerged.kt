package app.ui.overlay

import V3.m_2
import X.o_2
import X.s_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.e_2
import kotlin.jvm.internal.Lambda

/**
 * What R8 merged into [WelcomeScreenLambda] beside the welcome content and the e-mail field's icon (its mode 1):
 * the scrollable column with the sign-in actions, over a scroll state and the Function1 that both remembered
 * callbacks are built from.
 */
class WelcomeScreenLambdaMerged : Lambda<Unit>, Function2<o_2, Int, Unit> {
    val mode: Int
    val callback: Any?
    val valid: Boolean
    val action: Any?

    /**
     * Mode 1: action holds the scroll state and callback holds the Function1 that both remembered
     * callbacks are built from.
     */
    constructor(scrollState: app.layout2.Q0_2, valid: Boolean, onAction: Function1<*, *>) : super(2) {
        mode = 1
        action = scrollState
        this.valid = valid
        callback = onAction
    }


    @Suppress("UNCHECKED_CAST")
    private fun renderScrollableContent(composer: o_2, changed: Int) {
        if ((changed and 0xb) == 2) {
            val skipping = composer as s_2
            if (skipping.A()) {
                skipping.P()
                return
            }
        }
        val modifier = j0.o_2.b
        val horizontalAlignment = j0.b_2.T
        // The scroll state comes from action; it exists only in mode 1.
        val scrollModifier = androidx.compose.foundation.a_2.s(e_2.c, action as app.layout2.Q0_2, 14)
        val horizontalPadding = 24f
        val columnModifier = a_2.x(scrollModifier, horizontalPadding, 0.0f, 2)
        val onAction = callback as Function1<*, *>
        val columnPolicy = B.A_2.a(B.o_2.c, horizontalAlignment, composer, 0)
        val s = composer as s_2
        val columnHash = s.P
        val columnLocals = s.n()
        val columnNodeModifier = j0.a_2.d(composer, columnModifier)
        val nodeConstructor = H0.k_2.b
        if (s.a !is X.f_2) {
            Vb.L_2.A()
        }
        s.Z()
        if (s.O) {
            s.m(nodeConstructor)
        } else {
            s.i0()
        }
        m_2.w(composer, columnPolicy, H0.k_2.g)
        m_2.w(composer, columnLocals, H0.k_2.f)
        val setHash = H0.k_2.j
        if (s.O || s.K() != columnHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, s, columnHash, setHash)
        }
        m_2.w(composer, columnNodeModifier, H0.k_2.d)
        val insets = B.K_2.c(composer)
        val sides = B.l_2.g
        val topInset = insets.f
        // The top spacer takes its height from the insets and the bottom one uses insets.e, so the
        // scrolled content clears both edges.
        a_2.f(B.H_2(topInset, sides), composer)
        a_2.f(e_2.e(modifier, 8f), composer)

        // Remembered callbacks built from onAction
        s.V(1219387764)
        // Each callback is rebuilt only when onAction changed or nothing is cached yet (the empty
        // sentinel). Otherwise the cached instance is passed on, so the child sees the same
        // function across passes.
        val firstChanged = s.g(onAction)
        val firstCached = s.K()
        val empty = X.n_2.a
        val firstCallback =
            (if (firstChanged || firstCached == empty) app.compose.transition.T_2.g(21, onAction, s) else firstCached) as Function0<Unit>
        s.r(false)
        // This group needs its own key so its cached slot stays apart from the first one.
        s.V(1219387839)
        val secondChanged = s.g(onAction)
        val secondCached = s.K()
        val secondCallback =
            (if (secondChanged || secondCached == empty) app.compose.transition.T_2.g(22, onAction, s) else secondCached) as Function0<Unit>
        s.r(false)
        H2.K_2.s(B.D_2.a, valid, firstCallback, secondCallback, composer, 6)
        a_2.f(a_2.E(B.K_2.c(composer).e), composer)
        a_2.f(e_2.e(modifier, horizontalPadding), composer)
        s.r(true)
    }

    override fun invoke(p1: o_2, p2: Int) {
        renderScrollableContent(p1, p2)
    }
}
