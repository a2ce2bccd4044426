/*
 * Wheel-picker row for a real value. bind shows the item's text and remembers the item.
 * setSelectedState swaps the colour, and the item's selectedText when it has one, as the row moves
 * in and out of selection.
 */
package app.picker

import android.view.View
import android.widget.TextView
import cyvinia.menstruationtracker.fertilityapp.R
import app.ui.wheelpicker.WheelViewHolder as PickerViewHolder
import app.ui.wheelpicker.WheelItem

class PickerValueViewHolder(
    private val adapter: PickerAdapter,
    view: View
) : PickerViewHolder(view) {

    private var currentItem: WheelItem? = null
    private var selected: Boolean = false
    private val valueView: TextView = view.findViewById<TextView>(R.id.tvValue)!!

    override fun bind(data: Any?) {
        val entry = data as WheelItem
        valueView.text = entry.text
        currentItem = entry
        setSelectedState(valueView.isSelected)
    }

    override fun setSelectedState(isSelected: Boolean) {
        // The cached flag makes repeated calls with the same state a no-op, so colour and text
        // change only when the state flips.
        if (isSelected == selected) return
        valueView.setTextColor(
            if (isSelected) adapter.selectedColor else adapter.unselectedColor
        )
        currentItem?.let { item ->
            val text = item.text
            valueView.text = if (isSelected) {
                item.selectedText ?: text
            } else {
                text
            }
        }
        selected = isSelected
    }
}
