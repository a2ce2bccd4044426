/*
 * A FrameLayout that wraps a lazily created WheelRecyclerView and exposes the selection as an item
 * index. With a circular adapter, the recycler's raw position is folded modulo the item count when
 * read. When written, an item index is turned into a raw position near the current one. Switching
 * circular mode rebinds the adapter, scrolls to the same item, and notifies changeListener from
 * the scroll callback.
 */
package app.ui.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var changeListener: OnWheelListener? = null
        private set

    fun getSelectedIndex(): Int {
        // With a circular adapter of 5 items, raw position 1073741827 gives 1073741827 % 5 = 2. A
        // circular adapter with no items gives -1.
        var selectedIndex = recyclerView.currentPosition
        val isCircular = (recyclerView.adapter as? CircularWheelAdapter<*, *>)?.circular
        if (isCircular == true) {
            val adapterSize = (recyclerView.adapter as? CircularWheelAdapter<*, *>)?.items?.size ?: 0
            selectedIndex = if (adapterSize > 0) {
                selectedIndex % adapterSize
            } else {
                -1
            }
        }
        return selectedIndex
    }

    open fun <Element, ViewHolder : WheelViewHolder> setAdapter(adapter: CircularWheelAdapter<Element, ViewHolder>) {
        recyclerView.adapter = adapter
    }

    fun setCircular(circular: Boolean) {
        // The index is read before the mode flips, so it still reflects the old mode's position
        // and the same item is restored afterwards.
        val currentIndex = getSelectedIndex()
        val adapter = recyclerView.adapter as? CircularWheelAdapter<*, *>
        if (adapter != null && adapter.circular != circular) {
            adapter.circular = circular
            adapter.notifyDataSetChanged()
        }
        val onScrolled: () -> Unit = { changeListener?.onValueChanged(this, getSelectedIndex()) }
        if (circular) {
            val adapterSize = (recyclerView.adapter as? CircularWheelAdapter<*, *>)?.items?.size ?: 0
            if (adapterSize > 0) {
                // Start around the middle of the circular range, on the same item
                val position = 1073741823 / adapterSize * adapterSize + currentIndex
                recyclerView.smoothScrollToPosition(position, onScrolled)
            } else {
                recyclerView.smoothScrollToPosition(currentIndex, onScrolled)
            }
        } else {
            recyclerView.smoothScrollToPosition(currentIndex, onScrolled)
        }
    }

    override fun setHapticFeedbackEnabled(enabled: Boolean) {
        super.setHapticFeedbackEnabled(enabled)
        recyclerView.setHapticFeedbackEnabled(enabled)
    }

    fun setSelectedIndex(index: Int) {
        val adapter = recyclerView.adapter as? CircularWheelAdapter<*, *>
        val position = if (adapter != null && adapter.circular) {
            // Moves relative to the current raw position: at raw 1073741822 (item 2 of 5), index 4
            // gives 1073741824, two steps forward instead of a jump back to raw 4.
            index - getSelectedIndex() + recyclerView.currentPosition
        } else {
            index
        }
        recyclerView.smoothScrollToPosition(position, null)
    }

    fun setWheelListener(listener: OnWheelListener) {
        this.changeListener = listener
    }

    val recyclerView: WheelRecyclerView by lazy {
        // The first access creates the recycler, adds it as a child, registers this view as its
        // wheel listener, and makes each scroll redraw this view.
        WheelRecyclerView(context).also { addView(it); it.setWheelListener(this); it.doOnScroll { invalidate() } }
    }
}
