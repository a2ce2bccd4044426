/*
 * Composes a vertical window of up to five texts centred on selectionIndex: two above it, the
 * selection itself and two below it. Each neighbour is shifted by a multiple of itemHeight and
 * given an alpha from offsetY, with a floor of 0.3. A neighbour is drawn only when its index stays
 * within pickerIndices. The selected text gets a remembered color that is rebuilt when offsetY or
 * fadeDistance changes. Each conditional section sits between calls that carry fixed keys, so
 * recomposition can match the sections.
 */
package app.picker

import U.l3_2
import X.n0_2
import X.o_2
import X.s_2
import X.t1_2
import X.w1_2
import kotlin.math.abs
import kotlin.math.max

/**
 * Draws the selected value and up to two neighbours on each side, shifted by [itemHeight]
 * and faded by the scroll offset [offsetY] relative to [fadeDistance].
 */
class PickerItemsDraw(
    val selectionIndex: Int,
    val pickerIndices: IntRange,
    val textFor: (Int) -> String,
    val modifier: j0.r_2,
    val itemHeight: Float,
    val offsetY: Float,
    val fadeDistance: Float,
    val tint: Long,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as s_2).A()) {
            composer.P()
        } else {
            val composerImpl = composer as s_2
            composerImpl.V(927613167)
            val previousIndex = selectionIndex - 1
            val first = pickerIndices.first
            // This draws index selectionIndex - 2 only if that index is at least first. With first
            // 0 and selection 1, previousIndex is 0 and nothing is drawn here; with selection 2 it
            // draws index 0.
            if (previousIndex > first) {
                val text = textFor(selectionIndex - 2)
                val factor = 2f
                P2.g_2.n(
                    0, 4, 0L, composerImpl,
                    androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, -itemHeight * factor, 1),
                        max(0.3f, offsetY / (factor * fadeDistance))
                    ),
                    text
                )
            }
            composerImpl.r(false)
            composerImpl.V(927613876)
            // When selectionIndex is greater than first, previousIndex is at least first, so the
            // item directly above exists.
            if (selectionIndex > pickerIndices.first) {
                val text = textFor(previousIndex)
                P2.g_2.n(
                    0, 4, 0L, composerImpl,
                    androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, -itemHeight, 1),
                        max(0.3f, offsetY / (2 * fadeDistance))
                    ),
                    text
                )
            }
            composerImpl.r(false)
            val textColor = (composerImpl.l(l3_2.a) as P0.P_2).b()
            composerImpl.V(927614669)
            val invalid = composerImpl.d(offsetY) or composerImpl.d(fadeDistance)
            var remembered = composerImpl.K()
            // The stored color is rebuilt only when offsetY or fadeDistance differs from last
            // time, or when the remembered slot holds X.n_2.a.
            if (invalid || remembered === X.n_2.a) {
                // The selected item blends from the text color towards tint as it scrolls away.
                val color = androidx.compose.ui.graphics.a_2.r(
                    max(1 - abs(offsetY) / (fadeDistance * 2), 0.0f), textColor, tint
                )
                remembered = P3.E_2.z(q0.A_2(color), w1_2.a)
                composerImpl.f0(remembered)
            }
            val colorState: t1_2 = remembered as n0_2
            composerImpl.r(false)
            val text = textFor(selectionIndex)
            val distance = fadeDistance * 2f
            // The selected alpha falls as |offsetY| grows. With fadeDistance 50 and offsetY 70, it
            // is 1 - 0.7 = 0.3, which is also the floor.
            val selectedModifier = androidx.compose.ui.draw.a_2.a(modifier, max(0.3f, 1 - abs(offsetY) / distance))
            P2.g_2.n(0, 0, (colorState.value as q0.A_2).a, composerImpl, selectedModifier, text)
            composerImpl.V(927615948)
            val last = pickerIndices.last
            // Items below use -offsetY, so scrolling in the negative direction raises their alpha.
            // They are drawn only while their index stays at or below last.
            if (selectionIndex < last) {
                val nextText = textFor(selectionIndex + 1)
                P2.g_2.n(
                    0, 4, 0L, composerImpl,
                    androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, itemHeight, 1),
                        max(0.3f, -offsetY / distance)
                    ),
                    nextText
                )
            }
            composerImpl.r(false)
            // This draws index selectionIndex + 2 only when that index is at most last. With last
            // 9, selections up to 7 draw it.
            if (selectionIndex + 1 < last) {
                val nextText = textFor(selectionIndex + 2)
                P2.g_2.n(
                    0, 4, 0L, composerImpl,
                    androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, itemHeight * 2f, 1),
                        max(0.3f, -offsetY / distance)
                    ),
                    nextText
                )
            }
        }
    }
}
