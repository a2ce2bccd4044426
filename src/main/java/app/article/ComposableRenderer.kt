/*
 * Holds the arguments of one ArticleTopBar call so Compose can run that call again later. It
 * passes every stored value on unchanged, along with the composer it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.article

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableRenderer(
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val modifier: Modifier,
    val color: Long,
    val onClick: () -> Unit,
    val flags: Int,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed mask comes from the stored flags with the value 1 bit set, not from the
        // changed argument.
        val changed2 = updateChangedFlags(flags or 1)
        ArticleTopBar(onBack, onRetry, isEnabled, isVisible, modifier, color, onClick, composer, changed2, changedFlags)
    }
}
