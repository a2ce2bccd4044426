/*
 * Emits a box node in composition that shows content built from text, sized by the padding value.
 * When locked is true, a lock drawable is overlaid at one alignment of the box. Each call either
 * skips, when the change flags and the composer allow it, or opens the node, sets its measure
 * policy, locals, key hash and modifier, and then draws the children. The group opened for the
 * lock icon must be closed with r(false) before r(true) ends the node.
 */
package app.ui.components2

import B.u_2
import F0.n_2
import Vb.L_2
import X.o_2
import X.s_2
import cyvinia.menstruationtracker.fertilityapp.R

class LockedContentCard(
    private val padding: Float,
    private val text: String,
    private val locked: Boolean,
) : Function2<o_2, Int, Unit> {
    override operator fun invoke(composer: o_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as s_2).A()) {
            (composer as s_2).P()
        } else {
            val modifier = j0.o_2.b
            val measurePolicy = u_2.e(j0.b_2.a, false)
            val composerImpl = composer as s_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = j0.a_2.d(composer, modifier)
            val nodeFactory = H0.k_2.b
            if (composerImpl.a !is X.f_2) {
                L_2.A()
            }
            // Box node: create or reuse, then set policy, locals, key hash and modifier
            composerImpl.Z()
            // O decides whether the node is created with the factory or whether the existing node
            // is reused through i0.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            V3.m_2.w(composer, measurePolicy, H0.k_2.g)
            V3.m_2.w(composer, localMap, H0.k_2.f)
            val keyHashSetter = H0.k_2.j
            // The key hash is written only for a new node or when the stored value differs from
            // the current hash.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(compositeKeyHash, composerImpl, compositeKeyHash, keyHashSetter)
            }
            V3.m_2.w(composer, materialized, H0.k_2.d)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val contentScale = n_2.a
            // The padding is applied to the bare modifier through e_2.o. The same base modifier
            // also feeds the box node and the lock icon.
            val sizeModifier = androidx.compose.foundation.layout.e_2.o(modifier, this.padding)
            o3.f_2.a(text, null, sizeModifier, null, null, null, contentScale, 0.0f, null, 0, composer, 1572912, 952)
            // Opens a group with this constant key around the optional lock icon. The r(false)
            // below closes it whether or not the icon was drawn.
            composerImpl.V(175784889)
            if (locked) {
                // The lock drawable is aligned in the box with j0.b_2.e and then shifted by -10
                // and 10 through a_2.s.
                V3.b_2.e(
                    o4.c_2.K(R.drawable.ic_content_lock, composer, 0),
                    androidx.compose.foundation.layout.a_2.s(boxScope.a(modifier, j0.b_2.e), -10f, 10f),
                    null,
                    composer,
                    8,
                    4,
                )
            }
            // r(false) closes the lock group and r(true) ends the box node opened by Z. Swapping
            // them would leave the composer's groups unbalanced.
            composerImpl.r(false)
            composerImpl.r(true)
        }
    }
}
