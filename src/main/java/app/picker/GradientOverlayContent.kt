/*
 * Restart lambda for AnimatedPulse.Pulse. When Compose restarts the scope, it replays the call
 * with the captured fraction, modifier, colours and corner radius. The saved flags go through
 * updateChangedFlags with bit 1 set to force the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class GradientOverlayContent(
    val fraction: Float,
    val modifier: Modifier,
    val backgroundColor: Long,
    val cornerRadius: Float,
    val foregroundColor: Long,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AnimatedPulse.Pulse(fraction, modifier, backgroundColor, cornerRadius, foregroundColor, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
