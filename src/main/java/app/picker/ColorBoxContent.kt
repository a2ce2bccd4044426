/*
 * Restart lambda for IndicatorDefaults.Track: when Compose recomposes the scope, it replays the
 * call with the captured arguments. Setting bit 1 on changedFlags marks the call as forced before
 * updateChangedFlags adjusts them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ColorBoxContent(
    val fraction: Float,
    val modifier: Modifier,
    val foreground: Long,
    val background: Long,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        IndicatorDefaults.Track(fraction, modifier, foreground, background, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
