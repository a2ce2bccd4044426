/*
 * Recomputes the scrollbar thumb geometry for a p_2 each time the attached RecyclerView scrolls,
 * but only when id is 0. An axis gets a thumb only if its scroll range exceeds the track size and
 * the track is at least the minimum size. The thumb's position and length then follow from the
 * axis's offset, range and track size. If neither axis qualifies, g(0) is sent when v is nonzero;
 * otherwise g(1) is sent when v is 0 or 1.
 */
package ui.recycler

import androidx.recyclerview.widget.RecyclerView
import app.ui.wheelpicker.OnWheelListener
import app.ui.wheelpicker.WheelView
import ui.recycler.T_2
import ui.recycler.p_2

class FastScrollListener(val id: Int, val target: Any?) : T_2() {

    override fun b(view: RecyclerView, horizontal: Int, vertical: Int) {
        when (this.id) {
            0 -> {
                val INVOKE = this.target as p_2
                val horElement = view.computeHorizontalScrollOffset()
                val verElement = view.computeVerticalScrollOffset()
                val elvElement = INVOKE.s.computeVerticalScrollRange()
                val verticalTrackSize = INVOKE.r
                val minimumThumbSize = INVOKE.a
                // The vertical axis qualifies only when there is more content than track and the
                // track is at least the minimum size; the horizontal check below follows the same
                // rule.
                INVOKE.t = elvElement - verticalTrackSize > 0 && verticalTrackSize >= minimumThumbSize
                val elvElement2 = INVOKE.s.computeHorizontalScrollRange()
                val horizontalTrackSize = INVOKE.q
                INVOKE.u = elvElement2 - horizontalTrackSize > 0 && horizontalTrackSize >= minimumThumbSize
                if (!INVOKE.t && !INVOKE.u) {
                    if (INVOKE.v != 0) {
                        INVOKE.g(0)
                    }
                    return
                }
                if (INVOKE.t) {
                    val f = verticalTrackSize.toFloat()
                    // For example, with a track of 100, an offset of 150 and a range of 400, the
                    // centre is (50 + 150) * 100 / 400 = 50 and the length is min(100, 10000 /
                    // 400) = 25.
                    INVOKE.l = ((f / 2f + verElement) * f / elvElement).toInt()
                    // The length uses integer division, and the min keeps the thumb from growing
                    // longer than its track.
                    INVOKE.k = Math.min(verticalTrackSize, verticalTrackSize * verticalTrackSize / elvElement)
                }
                if (INVOKE.u) {
                    val f2 = horizontalTrackSize.toFloat()
                    INVOKE.o = ((f2 / 2f + horElement) * f2 / elvElement2).toInt()
                    INVOKE.n = Math.min(horizontalTrackSize, horizontalTrackSize * horizontalTrackSize / elvElement2)
                }
                if (INVOKE.v == 0 || INVOKE.v == 1) {
                    INVOKE.g(1)
                }
            }
            else -> {}
        }
    }

    override fun a(recyclerView: RecyclerView, pos: Int) {
        when (this.id) {
            1 -> {
                val INVOKE = this.target as WheelView
                // The listener is read but not used.
                val listener: OnWheelListener? = INVOKE.changeListener
            }
            else -> {}
        }
    }
}
