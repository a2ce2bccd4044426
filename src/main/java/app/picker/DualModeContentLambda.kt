@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.UiComponents

/**
 * Replays one text-button call, with color selecting the variant. Both variants take exactly the
 * same arguments, so their parameter lists must stay in step.
 */
class DualModeContentLambda(
    val interactionSource: Function0<Unit>,
    val topBar: String,
    val modifier: Modifier,
    val colors: Boolean,
    val minLines: Boolean,
    val bottomBar: B.g0_2,
    val changedFlags: Int,
    val endFlags: Int,
    val color: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Bit 0 forces the replay to run, and endFlags is passed unchanged.
        val result = updateChangedFlags(changedFlags or 1)
        // Kind 0 renders the primary variant, every other kind the secondary one.
        if (color == 0) {
            UiComponents.PrimaryTextButton(
                interactionSource,
                topBar,
                modifier,
                colors,
                minLines,
                bottomBar,
                p1,
                result,
                endFlags
            )
        } else {
            UiComponents.SecondaryTextButton(
                interactionSource,
                topBar,
                modifier,
                colors,
                minLines,
                bottomBar,
                p1,
                result,
                endFlags
            )
        }
    }
}
