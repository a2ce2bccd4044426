/*
 * Re-runs WidgetContent on recomposition with the state, callbacks, elevation and modifier
 * captured when this object was built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.cycle3

import androidx.compose.runtime.updateChangedFlags

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as Modifier2

class WidgetContentLambda(private val state: CyclesInfoWidgetViewState,
    private val onClick: () -> Unit, private val elevation: Float,
    private val onHeightChanged: (Int) -> Unit, private val modifier: Modifier2,
    private val changedFlags: Int, private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored. Only the stored changedFlags and defaultFlags reach
     * WidgetContent.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 marks the re-run as forced. The remaining bits keep the per-parameter
        // change info recorded when the call was first made.
        val flags = updateChangedFlags(changedFlags or 1)
        WidgetContent(state, onClick, elevation, onHeightChanged, modifier, composer, flags, defaultFlags)
    }
}
