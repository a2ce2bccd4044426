/*
 * Once the scroll state returns to 0, the listener detaches itself so it fires only once, then
 * calls onScrollFinished and the optional callback.
 */
package app.ui.wheelpicker

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as ScrollListener

class IdleScrollListener(
  private val recyclerView: WheelRecyclerView,
  private val callback: (() -> Unit)?
) : ScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState != 0) return
    recyclerView.removeOnScrollListener(this)
    this.recyclerView.onScrollFinished()
    callback?.invoke()
  }
}
