package app.ui.wheelpicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a wheel: binds its item and shows whether it is the selected (centred) one. */
abstract class WheelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: Any?)

    abstract fun setSelectedState(isSelected: Boolean)
}
