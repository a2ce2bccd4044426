package app.picker

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import cyvinia.menstruationtracker.fertilityapp.R
import app.ui.wheelpicker.CircularWheelAdapter
import app.ui.wheelpicker.WheelItem

class PickerAdapter(
    val selectedColor: Int,
    val unselectedColor: Int
) : CircularWheelAdapter() {
    init {
        // The wheel has no rows until items are assigned.
        items = emptyList()
    }

    override fun getItemViewType(position: Int): Int {
        val entry = items[position] as WheelItem
        // An itemId of Int.MIN_VALUE marks the placeholder item and is also used as its view type.
        return if (entry.itemId == Int.MIN_VALUE) Int.MIN_VALUE else 0
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vertical_number_picker_item,
            parent,
            false
        )
        // Both view types inflate the same layout; only the holder class differs.
        return if (viewType == Int.MIN_VALUE) {
            EmptyPickerViewHolder(this, view)
        } else {
            PickerValueViewHolder(this, view)
        }
    }
}
