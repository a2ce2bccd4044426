package app.ui.wheelpicker

import androidx.recyclerview.widget.RecyclerView
import ui.recycler.ScrollListener

class IdleScrollListener(
  private val recyclerView: WheelRecyclerView,
  private val callback: (() -> Unit)?
) : ScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    // 0 is the idle state; the listener detaches on the first idle and then finishes the scroll.
    if (newState != 0) return
    val scrollListeners = recyclerView.O0
    scrollListeners?.remove(this)
    this.recyclerView.onScrollFinished()
    callback?.invoke()
  }
}
