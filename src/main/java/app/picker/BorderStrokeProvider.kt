/*
 * Supplies a 1.5 dp border whose colour follows the selection: activeColor when selected, and the
 * shared unselected border colour otherwise.
 */
package app.picker

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class BorderStrokeProvider(
    val selectedState: MutableState<Boolean>,
    val activeColor: Color,
    val kind: Int,
) : Function0<BorderStroke> {
    /**
     * Reads selectedState.value on every call, so each stroke reflects the selection at that
     * moment.
     */
    fun createBorderStroke(): BorderStroke =
        BorderStroke(1.5f.dp, if (!selectedState.value) AppColors.unselectedBorder else activeColor)

    override fun invoke(): BorderStroke = if (kind == 0) {
        createBorderStroke()
    } else {
        createBorderStroke()
    }
}
