package statewriters

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/** Writes the measured height of the layout it watches into [state] (kind 5: the header, 6: the top bar, 7: the month grid). */
class StateWriter(private val state: MutableState<Int>, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.size.height
    }
}
