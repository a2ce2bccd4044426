/*
 * Finishes one removal animation. Both cancel and end reset the item view through
 * ViewUtils.clearView, but only end reports the holder finished, removes it from removeAnimations
 * and asks the item animator to check for completion.
 */
package app.ui.wheelpicker

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils

internal class RemoveAnimatorListener(
    private val itemAnimator: WheelItemAnimator,
    private val viewHolder: RecyclerView.ViewHolder,
) : DefaultAnimatorListener() {

    override fun onAnimationCancel(animator: Animator) {
        ViewUtils.clearView(viewHolder.itemView)
    }

    override fun onAnimationEnd(animator: Animator) {
        ViewUtils.clearView(viewHolder.itemView)
        itemAnimator.dispatchAnimationFinished(viewHolder)
        itemAnimator.removeAnimations.remove(viewHolder)
        itemAnimator.dispatchFinishedWhenDone()
    }

    override fun onAnimationStart(animator: Animator) {
        itemAnimator.javaClass
    }
}
