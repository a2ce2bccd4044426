/*
 * Finishes one move animation. On cancel it snaps translation back to 0 on each axis that moved.
 * On end it detaches from the view's animator, reports the holder finished, removes it from
 * moveAnimations and asks the item animator to check whether all animations are done.
 */
package app.ui.wheelpicker

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

internal class MoveAnimatorListener(
    private val itemAnimator: WheelItemAnimator,
    private val viewHolder: RecyclerView.ViewHolder,
    private val deltaX: Int,
    private val view: View,
    private val deltaY: Int,
    private val animator: ViewPropertyAnimator,
) : DefaultAnimatorListener() {

    override fun onAnimationCancel(animator: Animator) {
        if (deltaX != 0) {
            view.translationX = 0f
        }
        if (deltaY != 0) {
            view.translationY = 0f
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        this.animator.setListener(null)
        itemAnimator.dispatchAnimationFinished(viewHolder)
        itemAnimator.moveAnimations.remove(viewHolder)
        itemAnimator.dispatchFinishedWhenDone()
    }

    override fun onAnimationStart(animator: Animator) {
        itemAnimator.javaClass
    }
}
