/*
 * Shows one of two contents for the visibility flag passed to i. When the flag is false it shows
 * the sign-in form built from the stored state and callbacks. When it is true it emits the box
 * layout by hand. Each branch starts with s.V under its own number and ends with s.r(false).
 */
package signin

import G.b_2
import P.U1_2
import androidx.compose.foundation.layout.e_2
import shared.AnalyticsTracker

class AuthAnimatedContent(
    val state: SignInViewState,
    val onBack: () -> Unit,
    val onValueChange: (String) -> Unit,
    val style: b_2,
    val fullScreen: Boolean,
) : Jb.d_2<u.r_2, Boolean, X.o_2, Int, Unit> {

    override fun i(scope: u.r_2, visible: Boolean, composer: X.o_2, changed: Int) {
        // The cast throws ClassCastException if composer is not an X.s_2, and every call below
        // uses this typed reference.
        val s = composer as X.s_2
        if (!visible) {
            s.V(-1766192196)
            // The form gets only state.canSubmit from the state, along with the constructor's
            // callbacks, style and fullScreen.
            AnalyticsTracker.SignInForm(
                state.canSubmit,
                onBack,
                onValueChange,
                style,
                fullScreen,
                null,
                s,
                4096,
                32
            )
            s.r(false)
        } else {
            s.V(-1766191808)
            // Full-width box of height 200 holding a progress indicator, emitted node by node
            val alignment = j0.b_2.i
            val modifier = e_2.e(e_2.d(j0.o_2.b, 1.0f), 200)
            val measurePolicy = B.u_2.e(alignment, false)
            val compositeKeyHash = s.P
            val localMap = s.n()
            val materialized = j0.a_2.d(s, modifier)
            val constructor = H0.k_2.b
            if (s.a !is X.f_2) {
                Vb.L_2.A()
            }
            s.Z()
            // s.O picks between s.m with the node constructor and s.i0, and either way the
            // V3.m_2.w calls below follow.
            if (s.O) {
                s.m(constructor)
            } else {
                s.i0()
            }
            V3.m_2.w(s, measurePolicy, H0.k_2.g)
            V3.m_2.w(s, localMap, H0.k_2.f)
            val setCompositeKeyHash = H0.k_2.j
            // The key hash is written only when s.O holds or s.K() no longer matches the value
            // read earlier, so an unchanged hash causes no write.
            if (s.O || s.K() != compositeKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(compositeKeyHash, s, compositeKeyHash, setCompositeKeyHash)
            }
            V3.m_2.w(s, materialized, H0.k_2.d)
            U1_2.a(0.0f, 0, 0, 31, 0L, 0L, s, null)
            // s.r(true) pairs with s.Z above, and s.r(false) pairs with s.V at the top of this
            // branch.
            s.r(true)
            s.r(false)
        }
    }
}
