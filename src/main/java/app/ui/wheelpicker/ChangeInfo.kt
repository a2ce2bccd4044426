package app.ui.wheelpicker

import androidx.recyclerview.widget.RecyclerView

/** One queued change of [WheelItemAnimator]; each holder is cleared once its side has finished. */
class ChangeInfo {
    var oldHolder: RecyclerView.ViewHolder? = null
    var newHolder: RecyclerView.ViewHolder? = null
    var fromX = 0
    var fromY = 0
    var toX = 0
    var toY = 0
}
