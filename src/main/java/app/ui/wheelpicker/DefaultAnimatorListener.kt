/*
 * Animator listener base with no-op cancel and a fixed no-op repeat.
 */
package app.ui.wheelpicker

import android.animation.Animator

internal abstract class DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = Unit
    final override fun onAnimationRepeat(animator: Animator) = Unit
}
