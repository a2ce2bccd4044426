/*
 * Wheel adapter that starts with no items and picks a row holder for each item. An entry whose id
 * is Int.MIN_VALUE gets the placeholder holder, and any other entry gets the value holder. Both
 * holders inflate the same row layout and read their colours from this adapter.
 */
package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvinia.menstruationtracker.fertilityapp.R
import app.ui.wheelpicker.CircularWheelAdapter
import app.ui.wheelpicker.WheelItem
import app.ui.wheelpicker.WheelViewHolder

class PickerAdapter(
    val selectedColor: Int,
    val unselectedColor: Int
) : CircularWheelAdapter<WheelItem, WheelViewHolder>() {
    init {
        items = emptyList()
    }

    override fun getItemViewType(position: Int): Int {
        // In circular mode positions run past the end of the list and wrap around: with 5 items,
        // position 12 reads index 2.
        val entry = items[if (circular) position % items.size else position]
        return if (entry.id == Int.MIN_VALUE) Int.MIN_VALUE else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vertical_number_picker_item,
            parent,
            false
        )
        return if (viewType == Int.MIN_VALUE) {
            EmptyPickerViewHolder(this, view)
        } else {
            PickerValueViewHolder(this, view)
        }
    }
}
