package app.ui.wheelpicker

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The scrolling column of a [WheelView]: a vertical list whose rows snap to the centre. The row at
 * the centre is the current position; when a scroll ends it is marked selected and the wheel is
 * told.
 */
class WheelRecyclerView(context: Context) : RecyclerView(context) {
    val snapHelper = LinearSnapHelper()

    /** True while a scroll asked for by the code (not by the user) is running. */
    var isProgrammaticScroll = false

    var currentPosition = 0
        private set

    private var wheelListener: WheelView? = null

    init {
        layoutManager = LinearLayoutManager(context)
        snapHelper.attachToRecyclerView(this)
        addItemDecoration(CenterItemDecoration())
        itemAnimator = WheelItemAnimator()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A fling or drag by the user ends here; a programmatic scroll ends in its own listener.
                if (newState == SCROLL_STATE_IDLE && !isProgrammaticScroll) onScrollFinished()
            }
        })
    }

    fun setWheelListener(listener: WheelView) {
        wheelListener = listener
    }

    /** Runs [block] on every scroll step. */
    fun doOnScroll(block: () -> Unit) {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = block()
        })
    }

    /** Scrolls so that [position] sits at the centre, then runs [callback]. */
    fun smoothScrollToPosition(position: Int, callback: (() -> Unit)?) {
        isProgrammaticScroll = true
        val done = ResetFlagAction(0, callback, this)
        val layoutManager = layoutManager
        val target = layoutManager?.findViewByPosition(position)
        if (target == null || layoutManager == null) {
            scrollToPosition(position)
            addOnLayoutChangeListener(ScrollOnLayoutListener(position, done, this))
            requestLayout()
            return
        }
        val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, target) ?: intArrayOf(0, 0)
        if (distance[0] == 0 && distance[1] == 0) {
            onScrollFinished()
            done()
        } else {
            addOnScrollListener(IdleScrollListener(this, done))
            smoothScrollBy(distance[0], distance[1])
        }
    }

    /** Centres [position] without animation once laid out, then runs [onReady]. */
    fun snapToPosition(position: Int, onReady: (() -> Any?)?) {
        scrollToPosition(position)
        addOnLayoutChangeListener(ScrollOnLayoutListener(position, { onReady?.invoke() }, this))
        requestLayout()
    }

    /** Takes the centred row as the current position, marks it selected and tells the wheel. */
    fun onScrollFinished() {
        val layoutManager = layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager)
        if (snapView != null) currentPosition = layoutManager.getPosition(snapView)
        for (i in 0 until childCount) {
            val holder = getChildViewHolder(getChildAt(i)) as? WheelViewHolder ?: continue
            holder.setSelectedState(holder.layoutPosition == currentPosition)
        }
        val wheel = wheelListener ?: return
        wheel.changeListener?.onValueChanged(wheel, wheel.getSelectedIndex())
    }

    companion object {
        /** Tag of a row view whose removal is being animated. */
        const val REMOVED_ITEM_TAG = "wheel_removed_item"
    }
}
