/*
 * Chooses the animation spec for a transition segment from the enter or exit data held by
 * callContext.
 */
package app.compose.transition

import androidx.compose.animation.b_2
import app.content3.TextFieldColors
import content.TransitionSegment
import kotlin.jvm.internal.Lambda

/** Animation spec for the size change (kind 0) or the slide (other kinds) of the current transition segment. */
class TransitionSpecLambda(
    @JvmField val callContext: ChannelContinuation,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kind 0 uses the changeSize spec and other kinds the slide spec: enter data for PreEnter to
     * Visible, exit data for Visible to PostExit, with b_2.d for kind 0 or b_2.c for the others
     * whenever the segment matches neither or the spec is null.
     */
    fun resolveSpec(segment: TransitionSegment): TextFieldColors? {
        return when (kind) {
            0 -> (if (segment.isTransitioningTo(BbtContinuation.PreEnter, BbtContinuation.Visible)) {
                    callContext.enter.data.changeSize?.animationSpec
                } else if (segment.isTransitioningTo(BbtContinuation.Visible, BbtContinuation.PostExit)) {
                    callContext.exit.data.changeSize?.animationSpec
                } else {
                    b_2.d
                }) ?: b_2.d
            else -> when {
                    segment.isTransitioningTo(BbtContinuation.PreEnter, BbtContinuation.Visible) -> callContext.enter.data.slide?.animationSpec ?: b_2.c
                    segment.isTransitioningTo(BbtContinuation.Visible, BbtContinuation.PostExit) -> callContext.exit.data.slide?.animationSpec ?: b_2.c
                    else -> b_2.c
                }
        }
    }

    override fun invoke(p1: Any?): Any? = resolveSpec(p1 as TransitionSegment)
}
