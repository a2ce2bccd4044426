/*
 * Stores the arguments of one composable call and replays them when invoked with a Composer,
 * calling ToggleContent when kind is 0 and ClickableButton for any other kind.
 */
package app.bbt

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.ToggleContent
import app.widgets.ClickableButton

internal class ContentRenderer(
    val content: () -> Unit,
    val enabled: Boolean,
    val onAction: (Any?) -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed2: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    fun render(composer: Composer, i: Int) {
        // Setting the low bit of changed forces the callee to recompose rather than skip; changed2
        // is passed on untouched and the incoming i is not used.
        val q = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> ToggleContent(content, enabled, onAction, modifier, composer, q, changed2)
            else -> ClickableButton(content, enabled, onAction, modifier, composer, q, changed2)
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
