/*
 * Stores the arguments of one LoadingButton call so that button can be emitted again from any
 * composer handed to invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.compose.util.content
import app.ui.components.LoadingButton

class ForwardingComposableLambda2(
    val onClick: Function0<Unit>,
    val text: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val checked: Boolean,
    val isToggled: Boolean,
    val composeModifier: PaddingValues,
    val changedFlags: Int,
    val extraFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed word is ignored. The replayed LoadingButton runs through the
     * composer's content.
     */
    override fun invoke(
        p1: Composer,
        changed: Int
    ) {
        // Arguments keep the captured order, with the padding values passed last.
        p1.content { LoadingButton(onClick, text, modifier, enabled, checked, isToggled, composeModifier) }
    }
}
