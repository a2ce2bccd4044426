/*
 * Captures the arguments of a text button call and emits that button through the composer's
 * content helper when run. The color field decides which button is used. The primary button gets
 * the padding as its named contentPadding argument, and the secondary one gets it positionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.compose.util.content
import app.ui.components.PrimaryTextButton
import app.ui.components.SecondaryTextButton

class DualModeContentLambda(
    val interactionSource: Function0<Unit>,
    val topBar: String,
    val modifier: Modifier,
    val colors: Boolean,
    val minLines: Boolean,
    val bottomBar: PaddingValues,
    val changedFlags: Int,
    val endFlags: Int,
    val color: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Kind 0 renders the primary variant, every other kind the secondary one.
        p1.content {
            if (color == 0) {
                PrimaryTextButton(interactionSource, topBar, modifier, colors, minLines, contentPadding = bottomBar)
            } else {
                SecondaryTextButton(interactionSource, topBar, modifier, colors, minLines, bottomBar)
            }
        }
    }
}
