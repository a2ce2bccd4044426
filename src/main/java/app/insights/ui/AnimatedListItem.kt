/*
 * Renders one highlight card in a lazy list and animates its border width, inset and paddings
 * between the two boolean states of the item's transition. invoke first works out change flags for
 * the item scope and the index, and builds nothing when they and A() allow a skip. Otherwise it
 * reads the item at the index as a HighlightPreview and drives four dp animations from one
 * transition. It then passes the resulting modifier, padding and a remembered click callback to
 * InsightsCard. Only index 0 attaches onPositioned, and the index must be within the bounds of
 * items.
 */
package app.insights.ui

import X.o_2
import X.s_2
import kotlinx.collections.immutable.ImmutableList as ContentList
import handlers.ItemClickLambda
import helpers.rememberCallback
import highlight.HighlightPreview
import kotlin.jvm.internal.Lambda

/**
 * A four-argument item body taking the lazy item scope, the item index, the composer and the
 * incoming change flags.
 */
class AnimatedListItem(
    items: ContentList<*>,
    val onPositioned: Function1<*, Unit>,
    val itemWidth: Float,
    val itemHeight: Float,
    val onItemClick: Function2<*, *, *>,
    val enabled: Boolean
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.lazy.a_2, Int, o_2, Int, Unit> {
    /**
     * The items are held as a plain List so invoke can index them by position, and each element is
     * cast to HighlightPreview.
     */
    val items: List<*> = items

    override fun invoke(p1: androidx.compose.foundation.lazy.a_2, p2: Int, p3: o_2, p4: Int) {
        // When bits 0x6 of p4 are clear, g(p1) decides the scope bits: 4 if it returns true, 2
        // otherwise, so p4 = 0 with g false gives dirty = 2.
        var dirty = if ((p4 and 6) == 0) {
            (if ((p3 as s_2).g(p1)) 4 else 2) or p4
        } else {
            p4
        }
        // The index gets the same treatment in bits 0x30, using 32 when e(p2) returns true and 16
        // when it returns false.
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if ((p3 as s_2).e(p2)) 32 else 16)
        }
        // For example, dirty = 146 (bits 128, 16 and 2) combined with A() returning true means
        // only P() runs and no card is built.
        if ((dirty and 0x93) == 146 && (p3 as s_2).A()) {
            (p3 as s_2).P()
        } else {
            val item = items[p2]
            // Keeps the index bits (0x70) and the scope bits (0xe); the click-callback check below
            // reads the index bits.
            val dirtyIndex = (dirty and 0x70) or (dirty and 0xe)
            val highlight = item as HighlightPreview
            // One transition, built from the item's transitionState, feeds all four animations
            // below so they move together.
            val transition: app.content3.M0_2 = app.content3.Q0_2.d(highlight.transitionState, "transition", p3, 48, 0)
            val converter: app.content3.T0_2 = app.content3.U0_2.c
            val currentState: app.content3.R0_2 = transition.a
            val composerImpl = p3 as s_2

            // Border width: unspecified while shown, 2 otherwise.
            val borderCurrent = currentState.a() as Boolean
            composerImpl.V(-731716213)
            // The start value comes from the transition's current state and the end value from its
            // target state, so equal states leave the width where it is.
            val borderFrom = if (borderCurrent) Float.NaN else 2f
            composerImpl.r(false)
            val borderFromDp = b1.e_2(borderFrom)
            val targetState: X.f1_2 = transition.d
            val borderTarget = targetState.value as Boolean
            composerImpl.V(-731716213)
            val borderTo = if (borderTarget) Float.NaN else 2f
            composerImpl.r(false)
            val borderToDp = b1.e_2(borderTo)
            transition.f()
            composerImpl.V(-575880366)
            val borderSpec: v.u0_2 = v.f_2.s(0f, 0f, b1.e_2(0.1f), 3)
            composerImpl.r(false)
            // Each of the four animations follows this same pattern: a value for the current
            // state, a value for the target state, a spec, then Q0_2.b with the shared converter.
            val borderWidth: app.content3.I0_2 = app.content3.Q0_2.b(transition, borderFromDp, borderToDp, borderSpec, converter, composerImpl, 196608)

            val insetCurrent = currentState.a() as Boolean
            composerImpl.V(2142773972)
            // The inset is 0 dp while the state is true and 4 dp otherwise.
            val insetFrom = if (insetCurrent) 0f else 4f
            composerImpl.r(false)
            val insetFromDp = b1.e_2(insetFrom)
            val insetTarget = targetState.value as Boolean
            composerImpl.V(2142773972)
            val insetTo = if (insetTarget) 0f else 4f
            composerImpl.r(false)
            val insetToDp = b1.e_2(insetTo)
            transition.f()
            composerImpl.V(-575880366)
            val insetSpec: v.u0_2 = v.f_2.s(0f, 0f, b1.e_2(0.1f), 3)
            composerImpl.r(false)
            val inset: app.content3.I0_2 = app.content3.Q0_2.b(transition, insetFromDp, insetToDp, insetSpec, converter, composerImpl, 196608)

            val verticalCurrent = currentState.a() as Boolean
            composerImpl.V(-677640897)
            // The vertical padding is 10 dp while the state is true and 6 dp otherwise, so a
            // change from true to false animates it from 10 down to 6.
            val verticalFrom = if (verticalCurrent) 10f else 6f
            composerImpl.r(false)
            val verticalFromDp = b1.e_2(verticalFrom)
            val verticalTarget = targetState.value as Boolean
            composerImpl.V(-677640897)
            val verticalTo = if (verticalTarget) 10f else 6f
            composerImpl.r(false)
            val verticalToDp = b1.e_2(verticalTo)
            transition.f()
            composerImpl.V(-575880366)
            val verticalSpec: v.u0_2 = v.f_2.s(0f, 0f, b1.e_2(0.1f), 3)
            composerImpl.r(false)
            val verticalPadding: app.content3.I0_2 = app.content3.Q0_2.b(transition, verticalFromDp, verticalToDp, verticalSpec, converter, composerImpl, 196608)

            val horizontalCurrent = currentState.a() as Boolean
            composerImpl.V(554795309)
            // The horizontal padding is 9 dp while the state is true and 5 dp otherwise.
            val horizontalFrom = if (horizontalCurrent) 9f else 5f
            composerImpl.r(false)
            val horizontalFromDp = b1.e_2(horizontalFrom)
            val horizontalTarget = targetState.value as Boolean
            composerImpl.V(554795309)
            val horizontalTo = if (horizontalTarget) 9f else 5f
            composerImpl.r(false)
            val horizontalToDp = b1.e_2(horizontalTo)
            transition.f()
            composerImpl.V(-575880366)
            val horizontalSpec: v.u0_2 = v.f_2.s(0f, 0f, b1.e_2(0.1f), 3)
            composerImpl.r(false)
            val horizontalPadding: app.content3.I0_2 = app.content3.Q0_2.b(transition, horizontalFromDp, horizontalToDp, horizontalSpec, converter, composerImpl, 196608)

            // A null title is passed on as an empty string.
            val text = highlight.title ?: ""
            val color = androidx.compose.ui.graphics.a_2.c(highlight.color)
            // Every item starts from the plain j0.o_2.b modifier; the index-0 branch below
            // replaces it with one that also carries the positioning callback.
            var itemBase: j0.r_2 = j0.o_2.b
            composerImpl.V(1549892203)
            val empty = X.n_2.a
            // Only the first item reports its layout position.
            if (p2 == 0) {
                composerImpl.V(1549892283)
                val onPositioned = this.onPositioned
                val positionedChanged = composerImpl.g(onPositioned)
                val rememberedCallback = composerImpl.K()
                // The remembered callback is reused unless onPositioned changed according to g or
                // K() returned the n_2.a marker.
                val callback = (if (positionedChanged || rememberedCallback === empty) rememberCallback(2, onPositioned, composerImpl) else rememberedCallback) as Function1<*, *>
                composerImpl.r(false)
                itemBase = androidx.compose.ui.layout.a_2.j(itemBase, callback)
            }
            composerImpl.r(false)
            // The chain sizes the card to itemWidth by itemHeight, applies the animated border
            // width with CardShape through a_2.f, adds the animated inset through v, and wraps the
            // result with the scope's b.
            val itemModifier = androidx.compose.foundation.lazy.a_2.b(
                p1,
                androidx.compose.foundation.layout.a_2.v(
                    androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.layout.e_2.p(itemBase, itemWidth, itemHeight),
                        (borderWidth.y.value as b1.e_2).a,
                        (composerImpl.l(U.J_2.a) as U.G_2).a,
                        CardShape
                    ),
                    (inset.y.value as b1.e_2).a
                )
            )
            val horizontal = (horizontalPadding.y.value as b1.e_2).a
            val vertical = (verticalPadding.y.value as b1.e_2).a
            // The padding is symmetric (horizontal, vertical, horizontal, vertical), so a card in
            // the true state gets 9 dp at the sides and 10 dp at the top and bottom.
            val padding = B.h0_2(horizontal, vertical, horizontal, vertical)
            composerImpl.V(1549892057)
            val onItemClick = this.onItemClick
            // The callback is rebuilt when onItemClick or the highlight changes, or when the index
            // bits are not the known-unchanged 16 and e(p2) reports a change, or when the index
            // bits are exactly 32.
            val invalid = composerImpl.g(onItemClick) or composerImpl.g(highlight) or
                (((dirtyIndex and 0x70) xor 0x30) > 32 && composerImpl.e(p2) || (dirtyIndex and 0x30) == 32)
            var rememberedClick = composerImpl.K()
            if (invalid || rememberedClick === empty) {
                // The new callback captures this index and highlight together with onItemClick,
                // and f0 stores it so later passes can reuse it.
                rememberedClick = ItemClickLambda(p2, 3, highlight, onItemClick)
                composerImpl.f0(rememberedClick)
            }
            val onClick = rememberedClick as Function0<Unit>
            composerImpl.r(false)
            InsightsCard(text, color, highlight.textPosition, highlight.subtitle, highlight.index, highlight.contentType, onClick, itemModifier, padding, enabled, composerImpl, 0, 0)
        }
    }
}
