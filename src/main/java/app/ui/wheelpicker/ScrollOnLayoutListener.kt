/*
 * Registered as a layout listener, it detaches on its first call. onScrollFinished and the
 * callback run even when the layout manager or the target view is missing.
 */
package app.ui.wheelpicker

import android.view.View

// Snaps the target item into place once the next layout pass has finished
class ScrollOnLayoutListener(
  private val position: Int,
  private val callback: (() -> Unit)?,
  private val recyclerView: WheelRecyclerView
) : View.OnLayoutChangeListener {
  override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
    view.removeOnLayoutChangeListener(this)
    val layoutManager = recyclerView.layoutManager
    if (layoutManager != null) {
      val scrollTarget = layoutManager.findViewByPosition(position)
      if (scrollTarget != null) {
        // A null snap distance counts as none. Only a non-zero dx or dy triggers scrollBy; for
        // example, [0, 12] scrolls by 12 px vertically.
        val snapDistance = recyclerView.snapHelper.calculateDistanceToFinalSnap(layoutManager, scrollTarget) ?: intArrayOf(0, 0)
        val dx = snapDistance[0]
        val dy = snapDistance[1]
        if (dx != 0 || dy != 0) {
          recyclerView.scrollBy(dx, dy)
        }
      }
    }
    recyclerView.onScrollFinished()
    callback?.invoke()
  }
}
