/*
 * Emits one node and gives content a colour obtained from u.s0_2.a for one of three palette
 * values: f when disabled, otherwise a when checked, otherwise d. The node's modifier is
 * N0.m_2.a(U.k_2.V) only when leadingIcon is non-null and trailing or checked is set. leadingIcon
 * itself is never invoked here.
 */
package app.ui

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PanelLambda(
    val palette: U.Z1_2,
    val checked: Boolean,
    val enabled: Boolean,
    val leadingIcon: Function2<X.o_2, Int, Unit>?,
    val trailing: Boolean,
    val content: Function2<X.o_2, Int, Unit>
) : Lambda<Unit>(2), Function2<X.o_2, Int, Unit> {

    override fun invoke(p1: X.o_2, p2: Int) {
        // P() replaces the work only when p2 masked by 3 equals 2 and A() returns true; p2 values
        // of 0, 1 or 3 always emit.
        if ((p2 and 3) != 2 || !(p1 as X.s_2).A()) {
            val animatedColor = u.s0_2.a(
                if (!enabled) palette.f else if (checked) palette.a else palette.d,
                v.f_2.t(100, 0, null, 6),
                null,
                p1,
                48,
                12
            )
            val frameVertical = if (leadingIcon != null && (trailing || checked)) {
                N0.m_2.a(U.k_2.V)
            } else {
                j0.o_2.b
            }
            val boxPlaceable = B.u_2.e(j0.b_2.a, false)
            val composer = p1 as X.s_2
            val padding = composer.P
            val constraints = composer.n()
            val modifier2 = j0.a_2.d(p1, frameVertical)
            val graphWeight = H0.k_2.b
            if (composer.a !is X.f_2) {
                Vb.L_2.A()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(graphWeight)
            } else {
                composer.i0()
            }
            V3.m_2.w(p1, boxPlaceable, H0.k_2.g)
            V3.m_2.w(p1, constraints, H0.k_2.f)
            val updateBl = H0.k_2.j
            if (composer.O || composer.K() != padding) {
                com.amplifyframework.auth.cognito.actions.a_2.t(padding, composer, padding, updateBl)
            }
            V3.m_2.w(p1, modifier2, H0.k_2.d)
            val contentColorLocal = U.T_2.a
            // The .a of the value from u.s0_2.a is paired with U.T_2.a, and content is passed
            // along with it to Ud.N1_2.c.
            Ud.N1_2.c(A0.a_2.e((animatedColor.value as q0.A_2).a, contentColorLocal), content, p1, 8)
            composer.r(true)
        } else {
            (p1 as X.s_2).P()
        }
    }
}
