/*
 * Holds the arguments of one Switch call so its recompose scope can rerun it. invoke ignores its
 * own flag argument. It passes the stored changed with bit 0 set, through updateChangedFlags,
 * along with the stored changedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class SwitchContentWrapper(
    val checked: Boolean,
    val onValueChanged: (Boolean) -> Unit,
    val color: Long,
    val thumbShape: Shape,
    val thumbPadding: Float,
    val switchOffContent: Function3<BoxScope, Composer, Int, Unit>,
    val switchOnContent: Function3<BoxScope, Composer, Int, Unit>,
    val modifier: Modifier,
    val changed: Int,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is among the bits that the skip test in Switch requires to be clear.
        val changedWithForce = updateChangedFlags(changed or 1)
        SwitchComponent.Switch(
            checked,
            onValueChanged,
            color,
            thumbShape,
            thumbPadding,
            switchOffContent,
            switchOnContent,
            modifier,
            composer,
            changedWithForce,
            changedFlags
        )
    }
}
