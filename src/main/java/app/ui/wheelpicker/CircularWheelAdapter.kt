/*
 * Maps adapter positions onto items. When circular and non-empty, it reports Int.MAX_VALUE
 * positions and binds position modulo the item count, so position 7 with 3 items binds item 1.
 */
package app.ui.wheelpicker

import androidx.recyclerview.widget.RecyclerView

abstract class CircularWheelAdapter<Element, ViewHolder : WheelViewHolder> : RecyclerView.Adapter<ViewHolder>() {
    var items = emptyList<Element>()
    var circular = false

    // A circular wheel exposes a practically endless range of positions
    final override fun getItemCount(): Int {
        return if (circular && items.isNotEmpty()) Int.MAX_VALUE else items.size
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When not circular, getOrNull returns null for a position past the list, and the holder
        // is left unbound.
        val item = items.getOrNull(if (circular) position % items.size else position)
        if (item != null) {
            holder.bind(item)
        }
    }
}
