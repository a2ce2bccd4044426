/*
 * Wheel-picker row for the placeholder entry. At creation it shows the placeholder string in the
 * adapter's selected colour. Because bind only checks the type and selection changes are ignored,
 * that text and colour stay fixed.
 */
package app.picker

import android.view.View
import android.widget.TextView
import cyvinia.menstruationtracker.fertilityapp.R
import app.ui.wheelpicker.WheelViewHolder as PickerViewHolder
import app.ui.wheelpicker.WheelItem

class EmptyPickerViewHolder(adapter: PickerAdapter, view: View) : PickerViewHolder(view) {

    init {
        val valueView: TextView = view.findViewById<TextView>(R.id.tvValue)!!
        valueView.setTextColor(adapter.selectedColor)
        valueView.setText(R.string.picker_select_placeholder)
    }

    override fun bind(data: Any?) {
        data as WheelItem
    }

    override fun setSelectedState(isSelected: Boolean) = Unit
}
