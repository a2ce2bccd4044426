package app.ui.wheelpicker

import android.content.Context
import android.widget.FrameLayout
import pregnancy.view.DeferredAction

class WheelPicker(context: Context) : FrameLayout(context, null, 0) {
  val wheelView: WheelView = WheelView(context, null, 0)
  private var wheelListener: OnWheelListener? = null

  init {
    // Both -1 sizes are MATCH_PARENT, so the wheel fills the whole picker.
    addView(wheelView, LayoutParams(-1, -1))
    // The listener field is read at event time, so setWheelListener works after construction;
    // events before a listener is set are dropped.
    wheelView.setWheelListener { position, changed -> wheelListener?.onWheelItemChanged(position, changed) }
  }

  fun setAdapter(adapter: CircularWheelAdapter) {
    wheelView.setAdapter(adapter)
  }

  var selectedIndex: Int
    get() = wheelView.selectedIndex
    set(value) {
      wheelView.selectedIndex = value
    }

  fun scrollToIndex(index: Int, onReady: DeferredAction) {
    wheelView.recyclerView.snapToPosition(index, onReady)
  }

  fun setWheelListener(listener: OnWheelListener) {
    wheelListener = listener
  }
}
