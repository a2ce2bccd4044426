package app.ui.wheelpicker

import androidx.recyclerview.widget.RecyclerView

/** One queued move of [WheelItemAnimator]: the holder and its start and end positions. */
class MoveInfo {
    lateinit var viewHolder: RecyclerView.ViewHolder
    var fromX = 0
    var fromY = 0
    var toX = 0
    var toY = 0
}
