/*
 * Runs one queued batch from WheelItemAnimator; kind selects moves (0), changes (1) or additions
 * (any other value). Each branch continues only if the batch can be removed from the animator's
 * matching list, so a batch missing from that list is not animated. For every entry it adds the
 * holder to the animator's running set for that kind and starts the view's animator toward rest.
 * It also attaches a listener that reports the holder finished, removes it from the set and calls
 * dispatchFinishedWhenDone. Once every animation in the batch has started, the list is emptied.
 */
package app.ui.wheelpicker

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

internal class AnimationDispatchRunnable(
    private val itemAnimator: WheelItemAnimator,
    private val pending: ArrayList<*>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = pending as ArrayList<MoveInfo>
                if (itemAnimator.moveLists.remove(list)) {
                    list.forEach { moveInfo ->
                        val holder = moveInfo.viewHolder
                        val itemView = holder.itemView
                        // Each delta is target minus start; for fromX 10 and toX 40, dx is 30.
                        // Only an axis with a non-zero delta gets a translation-to-0 target, and
                        // MoveAnimatorListener uses the same deltas to reset only those axes on
                        // cancel.
                        val dx = moveInfo.toX - moveInfo.fromX
                        val dy = moveInfo.toY - moveInfo.fromY
                        if (dx != 0) {
                            itemView.animate().translationX(0f)
                        }
                        if (dy != 0) {
                            itemView.animate().translationY(0f)
                        }
                        // The holder joins moveAnimations before the animation starts, so the
                        // removal in MoveAnimatorListener's end handler balances it.
                        itemAnimator.moveAnimations.add(holder)
                        // animate() returns the view's single ViewPropertyAnimator, so the
                        // translation targets set above, this duration and this listener all
                        // belong to the one animation started here.
                        val animator = itemView.animate()
                        animator.setDuration(
                            itemAnimator.moveDuration
                        ).setListener(
                            MoveAnimatorListener(
                                itemAnimator,
                                holder,
                                dx,
                                itemView,
                                dy,
                                animator,
                            )
                        ).start()
                    }
                    list.clear()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = pending as ArrayList<ChangeInfo>
                if (itemAnimator.changeLists.remove(list)) {
                    list.forEach { changeInfo ->
                        val oldHolder = changeInfo.oldHolder
                        val oldView = oldHolder?.itemView
                        val newHolder = changeInfo.newHolder
                        val newView = newHolder?.itemView
                        val animationDuration = itemAnimator.changeDuration
                        val animations = itemAnimator.changeAnimations
                        // The old view slides by the full from-to offset while fading out; with
                        // fromX 0 and toX 50 it moves 50 px right and ends at alpha 0. Kind 0
                        // tells ChangeAnimatorListener to finish the old holder.
                        if (oldView != null) {
                            if (oldHolder != null) {
                                animations.add(oldHolder)
                            }
                            val view = oldView.animate().setDuration(
                                animationDuration
                            )
                            view.translationX(changeInfo.toX.toFloat() - changeInfo.fromX)
                            view.translationY(changeInfo.toY.toFloat() - changeInfo.fromY)
                            view.alpha(0f).setListener(
                                ChangeAnimatorListener(
                                    itemAnimator,
                                    changeInfo,
                                    view,
                                    oldView,
                                    0,
                                )
                            ).start()
                        }
                        if (newView != null) {
                            if (newHolder != null) {
                                animations.add(newHolder)
                            }
                            // The new view returns to zero translation and full opacity over the
                            // same changeDuration, so both sides of a change end together. Kind 1
                            // makes the listener finish the new holder.
                            val view2 = newView.animate()
                            view2.translationX(0f).translationY(0f).setDuration(
                                animationDuration
                            ).alpha(1f).setListener(
                                ChangeAnimatorListener(
                                    itemAnimator,
                                    changeInfo,
                                    view2,
                                    newView,
                                    1,
                                )
                            ).start()
                        }
                    }
                    list.clear()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = pending as ArrayList<RecyclerView.ViewHolder>
                // Each addition runs as long as addDuration and finishes like a move.
                if (itemAnimator.additionLists.remove(list)) {
                    list.forEach { holder ->
                        itemAnimator.addAnimations.add(holder)
                        val viewAnimator = holder.itemView.animate()
                        viewAnimator.setDuration(itemAnimator.addDuration).setListener(object : DefaultAnimatorListener() {
                            override fun onAnimationStart(animator: Animator) = Unit
                            override fun onAnimationEnd(animator: Animator) {
                                // Clearing the listener first stops this one-shot listener from
                                // firing for later animations on the same view's animator.
                                viewAnimator.setListener(null)
                                itemAnimator.dispatchAnimationFinished(holder)
                                itemAnimator.addAnimations.remove(holder)
                                itemAnimator.dispatchFinishedWhenDone()
                            }
                        }).start()
                    }
                    list.clear()
                }
            }
        }
    }
}
