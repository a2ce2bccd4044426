/*
 * Finishes one side of a change animation: kind 0 handles the old holder and any other kind
 * handles the new one. When the animation ends, it detaches itself from the view's animator and
 * puts the view back at alpha 1 with zero translation. It then reports the holder finished, drops
 * it from changeAnimations, and lets the item animator check whether everything is done.
 */
package app.ui.wheelpicker

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

internal class ChangeAnimatorListener(
    private val itemAnimator: WheelItemAnimator,
    private val change: ChangeInfo,
    private val animator: ViewPropertyAnimator,
    private val view: View,
    private val kind: Int,
) : DefaultAnimatorListener() {

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                // View.animate() reuses one animator per view, so the listener is cleared before
                // anything else to keep it from handling later animations on that view.
                this.animator.setListener(null)
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                change.oldHolder?.let(itemAnimator::dispatchAnimationFinished)
                change.oldHolder?.let(itemAnimator.changeAnimations::remove)
                itemAnimator.dispatchFinishedWhenDone()
            }

            else -> {
                this.animator.setListener(null)
                view.alpha = 1f
                view.translationX = 0f
                view.translationY = 0f
                change.newHolder?.let(itemAnimator::dispatchAnimationFinished)
                change.newHolder?.let(itemAnimator.changeAnimations::remove)
                itemAnimator.dispatchFinishedWhenDone()
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
                change.oldHolder
                itemAnimator.javaClass
            }

            else -> {
                change.newHolder
                itemAnimator.javaClass
            }
        }
    }
}
