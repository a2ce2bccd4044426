/*
 * Gives the first item a top offset and the last item a bottom offset of half the free height, so
 * either end can reach the list's vertical center. An item with no height yet is measured and laid
 * out against the parent first.
 */
package app.ui.wheelpicker

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State as CalendarRepository

class CenterItemDecoration : ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: CalendarRepository) {
    val position = parent.getChildAdapterPosition(view)

    // -1 means the view has no adapter position, so no offset is set.
    if (position == -1) return

    // Measure the item up front so its height is known before the first layout
    if (view.height == 0) {
      if (view.layoutParams == null) {
        view.layoutParams = ViewGroup.LayoutParams(-1, -2)
      }
      val parentWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, 1073741824)
      val parentHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, 0)
      val childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
      val childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

      view.measure(childWidthSpec, childHeightSpec)
      view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    // Pad the first and last items so they can be scrolled to the vertical center
    val padding = (parent.height - view.height) / 2
    // Example: a 600 px parent and a 100 px item give a padding of 250 above item 0, which puts
    // the item's center at 300.
    if (position == 0) {
      outRect.top = padding
    } else if (position == state.itemCount - 1) {
      outRect.bottom = padding
    }
  }
}
