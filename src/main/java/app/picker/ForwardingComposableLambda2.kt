@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.UiComponents

class ForwardingComposableLambda2(
    val onClick: Function0<Unit>,
    val text: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val checked: Boolean,
    val isToggled: Boolean,
    val composeModifier: B.g0_2,
    val changedFlags: Int,
    val extraFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed word is ignored. Bit 0 is forced on the captured changedFlags so the
     * replayed CheckableTextButton call runs, and extraFlags passes unchanged.
     */
    override fun invoke(
        p1: Composer,
        changed: Int
    ) {
        UiComponents.CheckableTextButton(
            onClick,
            text,
            modifier,
            enabled,
            checked,
            isToggled,
            composeModifier,
            p1,
            updateChangedFlags(changedFlags or 1),
            extraFlags
        )
    }
}
