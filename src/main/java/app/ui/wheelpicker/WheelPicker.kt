/*
 * Fills the frame with one WheelView and passes the adapter, selectedIndex and scrollToIndex
 * through to it. The change listener is read at each event, so setWheelListener may be called at
 * any time.
 */
package app.ui.wheelpicker

import android.content.Context
import android.widget.FrameLayout

class WheelPicker(context: Context) : FrameLayout(context, null, 0) {
  val wheelView: WheelView = WheelView(context, null, 0)
  private var wheelListener: OnWheelListener? = null

  init {
    addView(wheelView, LayoutParams(-1, -1))
    wheelView.setWheelListener { picker, index -> wheelListener?.onValueChanged(picker, index) }
  }

  fun <E, VH : WheelViewHolder> setAdapter(adapter: CircularWheelAdapter<E, VH>) {
    wheelView.setAdapter(adapter)
  }

  var selectedIndex: Int
    get() = wheelView.getSelectedIndex()
    set(value) {
      wheelView.setSelectedIndex(value)
    }

  /**
   * onReady is passed on to snapToPosition on the wheel's recycler view.
   */
  fun scrollToIndex(index: Int, onReady: () -> Any?) {
    wheelView.recyclerView.snapToPosition(index, onReady)
  }

  fun setWheelListener(listener: OnWheelListener) {
    wheelListener = listener
  }
}
