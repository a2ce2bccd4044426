/*
 * Computes, for a given enter/exit state, either the size of animated content (kind 0) or an
 * offset (other kinds), from the enter and exit data held by callContext and the full size
 * captured in offset. invoke handles the size case itself and sends every other kind to
 * computeTransitionOffset, which returns an alignment-change offset for kind 1 and a slide offset
 * for all remaining kinds. Visible always maps to the unchanged size or a zero offset.
 */
package app.compose.transition

import kotlin.jvm.internal.Lambda
import unit.IntOffsetValue
import unit.IntSizeValue
import unit.LayoutDirectionValue

/** Size (kind 0) or offset (other kinds) of the content for a given enter/exit state. */
class TransitionOffsetLambda(
    @JvmField val callContext: ChannelContinuation,
    @JvmField val offset: Long,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun computeTransitionOffset(state: BbtContinuation): Long {
        var result = 0L
        val node = callContext
        when (kind) {
            1 -> {
                // only when the alignment has changed: difference between the new and the previous alignment
                if (node.lastAlignment != null && node.alignment() != null && node.lastAlignment != node.alignment()) {
                    when (state) {
                        BbtContinuation.Visible, BbtContinuation.PreEnter -> {}
                        // Only PostExit with an exit size change gives a nonzero result, and the
                        // layout direction is fixed to Ltr; e.g. placements of (60, 0) now and (0,
                        // 0) before give (60, 0).
                        BbtContinuation.PostExit -> {
                            val change = node.exit.data.changeSize
                            if (change != null) {
                                val fullSize = offset
                                val targetSize = (change.size.invoke(IntSizeValue(fullSize)) as IntSizeValue).packedValue
                                val alignment = node.alignment()!!
                                val direction = LayoutDirectionValue.Ltr
                                val aligned = alignment.align(fullSize, targetSize, direction)
                                val previous = node.lastAlignment!!
                                result = IntOffsetValue.minus(aligned, previous.align(fullSize, targetSize, direction))
                            }
                        }
                    }
                }
                return result
            }
            else -> {
                val fullSize = offset
                // Both slide offsets are computed up front from the full size, and a missing slide
                // counts as a zero offset.
                val enterSlide = node.enter.data.slide?.slideOffset
                val enterOffset = if (enterSlide != null) {
                    (enterSlide.invoke(IntSizeValue(fullSize)) as IntOffsetValue).packedValue
                } else {
                    0L
                }
                val exitSlide = node.exit.data.slide?.slideOffset
                val exitOffset = if (exitSlide != null) {
                    (exitSlide.invoke(IntSizeValue(fullSize)) as IntOffsetValue).packedValue
                } else {
                    0L
                }
                // PreEnter uses the enter slide offset, PostExit the exit one, and Visible keeps
                // zero.
                when (state) {
                    BbtContinuation.Visible -> {}
                    BbtContinuation.PreEnter -> result = enterOffset
                    BbtContinuation.PostExit -> result = exitOffset
                }
                return result
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as BbtContinuation
                val node = callContext
                var size = offset
                // The size changes only when the matching enter or exit changeSize exists;
                // otherwise the full size is returned for every state.
                when (state) {
                    BbtContinuation.Visible -> {}
                    BbtContinuation.PreEnter -> {
                        val sizeFunction = node.enter.data.changeSize?.size
                        if (sizeFunction != null) {
                            size = (sizeFunction.invoke(IntSizeValue(size)) as IntSizeValue).packedValue
                        }
                    }
                    BbtContinuation.PostExit -> {
                        val sizeFunction = node.exit.data.changeSize?.size
                        if (sizeFunction != null) {
                            size = (sizeFunction.invoke(IntSizeValue(size)) as IntSizeValue).packedValue
                        }
                    }
                }
                return IntSizeValue(size)
            }
            // Kind 1 and every other value both call computeTransitionOffset, which tells them
            // apart by kind.
            1 -> return IntOffsetValue(computeTransitionOffset(p1 as BbtContinuation))
            else -> return IntOffsetValue(computeTransitionOffset(p1 as BbtContinuation))
        }
    }
}
