/*
 * Animates RecyclerView item changes in two phases. The animate* overrides only set start state
 * and queue holders in the pending lists. runPendingAnimations later starts the removals and hands
 * moves, changes and additions to AnimationDispatchRunnable as batches. Moves and changes wait
 * removeDuration when there are removals, and additions wait for all of them. endAnimation and
 * endAnimations unwind whichever list a holder sits in, and isRunning reads every list.
 */
package app.ui.wheelpicker

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.util.ViewUtils

class WheelItemAnimator : SimpleItemAnimator() {
  /**
   * Filled by the animate* overrides and drained by runPendingAnimations. A holder queued here
   * waits for the next runPendingAnimations call.
   */
  val pendingRemovals = ArrayList<ViewHolder>()
  val pendingAdditions = ArrayList<ViewHolder>()
  val pendingMoves = ArrayList<MoveInfo>()
  val pendingChanges = ArrayList<ChangeInfo>()
  /**
   * Batches copied out of the pending lists and handed to AnimationDispatchRunnable. A batch is
   * dropped from these lists once it empties in endAnimation or endAnimations.
   */
  val additionLists = ArrayList<ArrayList<ViewHolder>>()
  val moveLists = ArrayList<ArrayList<MoveInfo>>()
  val changeLists = ArrayList<ArrayList<ChangeInfo>>()
  val addAnimations = ArrayList<ViewHolder>()
  val moveAnimations = ArrayList<ViewHolder>()
  val removeAnimations = ArrayList<ViewHolder>()
  val changeAnimations = ArrayList<ViewHolder>()
  private val removeInterpolator: DecelerateInterpolator

  init {
    removeInterpolator = DecelerateInterpolator()
    // With supportsChangeAnimations off, RecyclerView may reuse the same holder for an updated
    // item, so animateChange often takes the animateMove path.
    this.supportsChangeAnimations = false
  }

  /**
   * Does nothing unless some pending list has work. Each pending list is consumed and cleared, so
   * holders queued after this call wait for the next one.
   */
  override fun runPendingAnimations() {
    val hasRemovals = !pendingRemovals.isEmpty()
    val hasMoves = !pendingMoves.isEmpty()
    val hasChanges = !pendingChanges.isEmpty()
    val hasAdditions = !pendingAdditions.isEmpty()
    if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
      val duration = removeDuration
      for (viewHolder in pendingRemovals) {
        val animate = viewHolder.itemView.animate()
        animate.scaleX(0f)
        animate.scaleY(0f)
        animate.alpha(0f)
        animate.setDuration(duration)
        animate.setInterpolator(removeInterpolator)
        animate.setListener(RemoveAnimatorListener(this, viewHolder))
        // Staggers removals by position: with a removeDuration of 120 ms, layoutPosition 3 starts
        // 3 * 120 / 4 = 90 ms late. abs keeps a negative position from giving a negative delay.
        animate.setStartDelay(Math.abs(viewHolder.layoutPosition * duration / 4))
        animate.start()
        removeAnimations.add(viewHolder)
      }
      pendingRemovals.clear()
      if (hasMoves) {
        // The batch is copied before clearing and kept in moveLists, so endAnimation can still
        // find and cancel its holders.
        val moves = ArrayList(this.pendingMoves)
        moveLists.add(moves)
        pendingMoves.clear()
        val moveRunnable = AnimationDispatchRunnable(this, moves, 0)
        if (hasRemovals) {
          // Posted on the first move's view, so moves start as the removals end.
          moves[0].viewHolder.itemView.postOnAnimationDelayed(moveRunnable, duration)
        } else {
          moveRunnable.run()
        }
      }
      if (hasChanges) {
        val changes = ArrayList(this.pendingChanges)
        changeLists.add(changes)
        pendingChanges.clear()
        val changeRunnable = AnimationDispatchRunnable(this, changes, 1)
        if (hasRemovals) {
          changes[0].oldHolder!!.itemView.postOnAnimationDelayed(changeRunnable, duration)
        } else {
          changeRunnable.run()
        }
      }
      if (hasAdditions) {
        val additions = ArrayList(this.pendingAdditions)
        additionLists.add(additions)
        pendingAdditions.clear()
        val addRunnable = AnimationDispatchRunnable(this, additions, 2)

        if (hasRemovals || hasMoves || hasChanges) {
          // Additions wait for the removals and the longer of the move and change animations
          val delay = (if (hasRemovals) duration else 0L) + (if (hasMoves) moveDuration else 0L).coerceAtLeast(if (hasChanges) changeDuration else 0L)
          additions[0].itemView.postOnAnimationDelayed(addRunnable, delay)
        } else {
          addRunnable.run()
        }
      }
    }
  }

  /**
   * Queues the removal without animating it. The view goes through ViewUtils.clearView and gets
   * tagged with WheelRecyclerView.REMOVED_ITEM_TAG first.
   */
  override fun animateRemove(holder: ViewHolder): Boolean {
    endAnimation(holder)
    val view = holder.itemView
    ViewUtils.clearView(view)
    view.setTag(WheelRecyclerView.REMOVED_ITEM_TAG)
    pendingRemovals.add(holder)
    return true
  }

  override fun animateAdd(holder: ViewHolder): Boolean {
    endAnimation(holder)
    ViewUtils.clearView(holder.itemView)
    pendingAdditions.add(holder)
    return true
  }

  override fun animateMove(holder: ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
    val view = holder.itemView
    // The start point includes any translation left by an interrupted animation, read before
    // endAnimation can zero it.
    val startX = fromX + view.translationX.toInt()
    val startY = fromY + view.translationY.toInt()
    endAnimation(holder)
    val deltaX = toX - startX
    val deltaY = toY - startY
    // There is no distance to cover, so the holder is reported finished at once, and false tells
    // RecyclerView that nothing was queued.
    if (deltaX == 0 && deltaY == 0) {
      dispatchAnimationFinished(holder)
      return false
    }
    // Layout has already placed the view at its target, so it is offset back to the start: fromY
    // 100 and toY 300 give translationY -200.
    if (deltaX != 0) {
      view.translationX = (-deltaX).toFloat()
    }
    if (deltaY != 0) {
      view.translationY = (-deltaY).toFloat()
    }
    val moveInfo = MoveInfo()
    moveInfo.viewHolder = holder
    moveInfo.fromX = startX
    moveInfo.fromY = startY
    moveInfo.toX = toX
    moveInfo.toY = toY
    pendingMoves.add(moveInfo)
    return true
  }

  /**
   * One holder for both states means a plain move. Otherwise the old view keeps its translation
   * and alpha across endAnimation, and the new view starts fully transparent at the old view's
   * visual spot.
   */
  override fun animateChange(oldHolder: ViewHolder, newHolder: ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
    if (oldHolder === newHolder) {
      return animateMove(oldHolder, fromX, fromY, toX, toY)
    }
    val view = oldHolder.itemView
    val translationX = view.translationX
    val translationY = view.translationY
    val alpha = view.alpha
    endAnimation(oldHolder)
    view.translationX = translationX
    view.translationY = translationY
    view.alpha = alpha
    endAnimation(newHolder)
    val newView = newHolder.itemView
    // Example: fromY 0, toY 50 and an old translationY of 10 give the new view translationY -(50 -
    // 0 - 10) = -40.
    newView.translationX = -((toX - fromX - translationX).toInt().toFloat())
    newView.translationY = -((toY - fromY - translationY).toInt().toFloat())
    newView.alpha = 0f
    val changeInfo = ChangeInfo()
    changeInfo.oldHolder = oldHolder
    changeInfo.newHolder = newHolder
    changeInfo.fromX = fromX
    changeInfo.fromY = fromY
    changeInfo.toX = toX
    changeInfo.toY = toY
    pendingChanges.add(changeInfo)
    return true
  }

  /**
   * Counts batch lists and running lists as well as pending ones, so work already handed to
   * AnimationDispatchRunnable keeps the animator busy.
   */
  override fun isRunning(): Boolean {
    return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !moveLists.isEmpty() || !additionLists.isEmpty() || !changeLists.isEmpty()
  }

  /**
   * Stops one holder wherever it is queued. Each match resets the view, reports the holder
   * finished and drops it. Lists are walked backwards so that removeAt leaves the unvisited
   * indices unchanged.
   */
  override fun endAnimation(item: ViewHolder) {
    val v = item.itemView
    v.animate().cancel()

    for (i in pendingMoves.indices.reversed()) {
      val moveInfo = pendingMoves[i]
      if (moveInfo.viewHolder === item) {
        v.translationY = 0f
        v.translationX = 0f
        dispatchAnimationFinished(item)
        pendingMoves.removeAt(i)
      }
    }
    removeChangeHolder(item, pendingChanges)

    if (pendingRemovals.remove(item)) {
      ViewUtils.clearView(v)
      dispatchAnimationFinished(item)
    }
    if (pendingAdditions.remove(item)) {
      ViewUtils.clearView(v)
      dispatchAnimationFinished(item)
    }
    for (i in changeLists.indices.reversed()) {
      val changes = changeLists[i]
      removeChangeHolder(item, changes)
      if (changes.isEmpty()) {
        changeLists.removeAt(i)
      }
    }
    for (i in moveLists.indices.reversed()) {
      val moves = moveLists[i]
      for (j in moves.indices.reversed()) {
        val moveInfo = moves[j]
        if (moveInfo.viewHolder === item) {
          v.translationY = 0f
          v.translationX = 0f
          dispatchAnimationFinished(item)
          moves.removeAt(j)
          if (moves.isEmpty()) {
            moveLists.removeAt(i)
          }
          break
        }
      }
    }
    for (i in additionLists.indices.reversed()) {
      val additions = additionLists[i]
      if (additions.remove(item)) {
        ViewUtils.clearView(v)
        dispatchAnimationFinished(item)
        if (additions.isEmpty()) {
          additionLists.removeAt(i)
        }
      }
    }

    removeAnimations.remove(item)
    addAnimations.remove(item)
    changeAnimations.remove(item)
    moveAnimations.remove(item)
    dispatchFinishedWhenDone()
  }

  /**
   * Flushes the pending lists first, reporting each holder finished. Batch lists and running
   * animators are handled only while isRunning still sees work, and that path ends with one
   * dispatchAnimationsFinished.
   */
  override fun endAnimations() {
    for (i in pendingMoves.indices.reversed()) {
      val moveInfo = pendingMoves[i]
      val view = moveInfo.viewHolder.itemView
      view.translationY = 0f
      view.translationX = 0f
      dispatchAnimationFinished(moveInfo.viewHolder)
      pendingMoves.removeAt(i)
    }

    for (i in pendingRemovals.indices.reversed()) {
      val viewHolder = pendingRemovals[i]
      dispatchAnimationFinished(viewHolder)
      pendingRemovals.removeAt(i)
    }

    for (i in pendingAdditions.indices.reversed()) {
      val viewHolder = pendingAdditions[i]
      ViewUtils.clearView(viewHolder.itemView)
      dispatchAnimationFinished(viewHolder)
      pendingAdditions.removeAt(i)
    }

    for (i in pendingChanges.indices.reversed()) {
      val changeInfo = pendingChanges[i]
      val oldHolder = changeInfo.oldHolder
      if (oldHolder != null) {
        endChangeAnimation(changeInfo, oldHolder)
      }
      val newHolder = changeInfo.newHolder
      if (newHolder != null) {
        endChangeAnimation(changeInfo, newHolder)
      }
    }

    pendingChanges.clear()
    if (isRunning()) {
      for (i in moveLists.indices.reversed()) {
        val moves = moveLists[i]
        for (j in moves.indices.reversed()) {
          val moveInfo = moves[j]
          val view = moveInfo.viewHolder.itemView
          view.translationY = 0f
          view.translationX = 0f
          dispatchAnimationFinished(moveInfo.viewHolder)
          moves.removeAt(j)
          if (moves.isEmpty()) {
            moveLists.remove(moves)
          }
        }
      }
      for (i in additionLists.indices.reversed()) {
        val additions = additionLists[i]
        for (j in additions.indices.reversed()) {
          val viewHolder = additions[j]
          viewHolder.itemView.alpha = 1f
          dispatchAnimationFinished(viewHolder)
          if (j < additions.size) {
            additions.removeAt(j)
          }
          if (additions.isEmpty()) {
            additionLists.remove(additions)
          }
        }
      }
      for (i in changeLists.indices.reversed()) {
        val changes = changeLists[i]
        for (j in changes.indices.reversed()) {
          val changeInfo = changes[j]
          val oldHolder = changeInfo.oldHolder
          if (oldHolder != null) {
            endChangeAnimation(changeInfo, oldHolder)
          }
          val newHolder = changeInfo.newHolder
          if (newHolder != null) {
            endChangeAnimation(changeInfo, newHolder)
          }
          if (changes.isEmpty()) {
            changeLists.remove(changes)
          }
        }
      }
      cancelAll(removeAnimations)
      cancelAll(moveAnimations)
      cancelAll(addAnimations)
      cancelAll(changeAnimations)
      dispatchAnimationsFinished()
    }
  }

  /**
   * Clears whichever slot holds holder, checking newHolder first, then restores full alpha and
   * zero translation and reports the holder finished. If holder is in neither slot, it returns
   * false and changes nothing.
   */
  fun endChangeAnimation(changeInfo: ChangeInfo, holder: ViewHolder): Boolean {
    return if (changeInfo.newHolder === holder) {
      changeInfo.newHolder = null
      true
    } else if (changeInfo.oldHolder !== holder) {
      false
    } else {
      changeInfo.oldHolder = null
      true
    }.also { animating ->
      if (animating) {
        val view = holder.itemView
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        dispatchAnimationFinished(holder)
      }
    }
  }

  fun dispatchFinishedWhenDone() {
    if (!isRunning()) {
      dispatchAnimationsFinished()
    }
  }

  /**
   * Drops a ChangeInfo only once both of its slots are null, so a change whose other holder is
   * still waiting stays queued.
   */
  fun removeChangeHolder(holder: ViewHolder, changes: ArrayList<ChangeInfo>) {
    for (i in changes.indices.reversed()) {
      val changeInfo = changes[i]
      if (endChangeAnimation(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
        changes.remove(changeInfo)
      }
    }
  }

  companion object {
    private fun cancelAll(list: List<ViewHolder>) {
      for (i in list.indices.reversed()) {
        list[i].itemView.animate().cancel()
      }
    }
  }
}
