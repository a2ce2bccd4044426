/*
 * Maps enter/exit transition data to animation values, with the constructor's kind selecting both
 * the argument type and the property. Kinds 0 and 2 take a TransitionSegment and return a
 * TextFieldColors. Kind 1 and every other kind take a BbtContinuation state and return a Float.
 * Kind 0 and kind 1 read alphaAnimation, and the others read scaleAnimation.
 */
package app.compose.transition

import app.content3.TextFieldColors
import app.content3.TransitionSegment

class EnterExitFloatLambda(
    private val enterData: EnterTransition,
    private val exitData: ExitTransition,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * The argument is cast to the type its kind expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(segment: Any?): Any {
        return when (kind) {
            0 -> getTransitionForState(segment as TransitionSegment)
            1 -> getFloatForState(segment as BbtContinuation)
            2 -> getTransitionForState(segment as TransitionSegment)
            else -> getFloatForState(segment as BbtContinuation)
        }
    }

    /**
     * Enter data is used only for PreEnter→Visible and exit data only for Visible→PostExit. Any
     * other segment, and any missing animation, falls back to the shared default.
     */
    private fun getTransitionForState(segment: TransitionSegment): TextFieldColors {
        val bin = androidx.compose.animation.b_2.b
        return when {
            segment.isTransitionBetween(
                BbtContinuation.PreEnter,
                BbtContinuation.Visible,
            ) -> {
                if (kind == 0) {
                    val alphaAnim = enterData.data.alphaAnimation?.colors
                    alphaAnim ?: bin
                } else {
                    val scaleAnim = enterData.data.scaleAnimation?.colors
                    scaleAnim ?: bin
                }
            }
            segment.isTransitionBetween(
                BbtContinuation.Visible,
                BbtContinuation.PostExit,
            ) -> {
                if (kind == 0) {
                    val exitAlpha = exitData.data.alphaAnimation?.colors
                    exitAlpha ?: bin
                } else {
                    val exitScale = exitData.data.scaleAnimation?.colors
                    exitScale ?: bin
                }
            }
            else -> bin
        }
    }

    /**
     * Visible always yields 1f. For example, kind 1 at PreEnter with no alphaAnimation also yields
     * 1f, so a missing animation leaves the value unchanged.
     */
    private fun getFloatForState(state: BbtContinuation): Float {
        return when (state) {
            BbtContinuation.PreEnter -> {
                if (kind == 1) enterData.data.alphaAnimation?.alpha ?: 1f
                else enterData.data.scaleAnimation?.scale ?: 1f
            }
            BbtContinuation.Visible -> 1f
            BbtContinuation.PostExit -> {
                if (kind == 1) exitData.data.alphaAnimation?.alpha ?: 1f
                else exitData.data.scaleAnimation?.scale ?: 1f
            }
        }
    }
}
