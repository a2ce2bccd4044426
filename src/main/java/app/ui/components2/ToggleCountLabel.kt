/*
 * Builds a column that holds a box with a card title and, when enabled is true, a read icon. When
 * enabled is false and progress is above zero, a progress label with an optional current/total
 * count follows the box. Every node follows the same steps: open with Z, create or reuse it, set
 * policy, locals, key hash and modifier, then end it with r(true). Each group opened with V is
 * closed with r(false), and these calls must stay paired in this order for the composer's groups
 * to stay consistent.
 */
package app.ui.components2

import B.A_2
import B.u_2
import U.k1_2
import Vb.L_2
import X.n_2
import X.o_2
import X.s_2
import cards.CardTitle
import cards.ProgressLabel
import cyvinia.menstruationtracker.fertilityapp.R

class ToggleCountLabel(
    private val enabled: Boolean,
    private val progress: Float,
    private val current: Int,
    private val total: Int,
    private val label: String,
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as s_2).A()) {
            (composer as s_2).P()
        } else {
            val modifier = j0.o_2.b
            // The column policy is built from B.o_2.c and j0.b_2.T before Z opens the node,
            // because the policy setter applies it right after.
            val columnPolicy = A_2.a(B.o_2.c, j0.b_2.T, composer, 0)
            val composerImpl = composer as s_2
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnModifier = j0.a_2.d(composer, modifier)
            val nodeFactory = H0.k_2.b
            // The applier check is made once and reused for the nested box, since both nodes use
            // the same composer.
            val hasValidApplier = composerImpl.a is X.f_2
            // Stays null unless a nonzero current is formatted below, so the remembered slot can
            // hold null.
            var countText: String? = null
            if (!hasValidApplier) {
                L_2.A()
            }
            // Column node
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            // The setters are kept in locals so that the box node below can reuse them.
            val policySetter = H0.k_2.g
            V3.m_2.w(composer, columnPolicy, policySetter)
            val localsSetter = H0.k_2.f
            V3.m_2.w(composer, columnLocals, localsSetter)
            val keyHashSetter = H0.k_2.j
            if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(columnKeyHash, composerImpl, columnKeyHash, keyHashSetter)
            }
            val modifierSetter = H0.k_2.d
            V3.m_2.w(composer, columnModifier, modifierSetter)
            // The box values are gathered while the column is still open, so the box is emitted
            // inside it.
            val boxPolicy = u_2.e(j0.b_2.a, false)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.n()
            val boxModifier = j0.a_2.d(composer, modifier)
            if (!hasValidApplier) {
                L_2.A()
            }
            // Box node inside the column
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            V3.m_2.w(composer, boxPolicy, policySetter)
            V3.m_2.w(composer, boxLocals, localsSetter)
            if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(boxKeyHash, composerImpl, boxKeyHash, keyHashSetter)
            }
            V3.m_2.w(composer, boxModifier, modifierSetter)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The title is drawn in every state; only the icon and the label below depend on
            // enabled and progress.
            CardTitle(label, null, composer, 0, 2)
            // Constant-key group around the optional icon. It is closed by r(false) even when
            // nothing is drawn.
            composerImpl.V(63247859)
            val isRead = enabled
            if (isRead) {
                val painter = o4.c_2.K(R.drawable.ic_content_read, composer, 0)
                val tint = q0.A_2.e
                // Draws the painter with tint q0.A_2.e, adjusted by 8 through a_2.v, sized 32
                // through e_2.o, and aligned in the box with j0.b_2.e.
                k1_2.a(
                    painter,
                    null,
                    boxScope.a(
                        androidx.compose.foundation.layout.e_2.o(
                            androidx.compose.foundation.layout.a_2.v(modifier, 8f),
                            32f,
                        ),
                        j0.b_2.e,
                    ),
                    tint,
                    composer,
                    3128,
                    0,
                )
            }
            // r(false) closes the icon group and r(true) ends the box node, which returns emission
            // to the column.
            composerImpl.r(false)
            composerImpl.r(true)
            // A second group around the progress label, closed by the r(false) just before the
            // final r(true).
            composerImpl.V(953763022)
            if (!isRead) {
                val progressValue = progress
                // When progress is zero or negative, or enabled is true, the column holds only the
                // box.
                if (progressValue > 0.0f) {
                    // An inner group for the remembered count text, closed before ProgressLabel is
                    // called.
                    composerImpl.V(63248825)
                    val currentValue = current
                    val currentChanged = composerImpl.e(currentValue)
                    val totalValue = total
                    // Using or rather than || runs both e calls, so both keys are checked and
                    // recorded each time.
                    val invalid = currentChanged or composerImpl.e(totalValue)
                    // Remembered "current/total" text, null when nothing is done yet
                    var remembered = composerImpl.K()
                    // Recomputes when either number changed or the slot is still empty (n_2.a);
                    // otherwise the stored string, which may be null, is reused. For example,
                    // current 3 and total 10 give "3/10", while current 0 stores null.
                    if (invalid || remembered === n_2.a) {
                        if (currentValue != 0) {
                            countText = "%d/%d".format(currentValue, totalValue)
                        }
                        // f0 stores the new value in the slot that K read, so the next composition
                        // finds it there.
                        composerImpl.f0(countText)
                        remembered = countText
                    }
                    val labelText = remembered as String?
                    composerImpl.r(false)
                    // labelText is null when current is 0, so ProgressLabel then gets the progress
                    // with no count text.
                    ProgressLabel(progressValue, labelText, null, composer, 0, 4)
                }
            }
            // Closes the progress group, then r(true) ends the column node that was opened first.
            composerImpl.r(false)
            composerImpl.r(true)
        }
    }
}
