/*
 * Replays a UiHelpers.TextLabel call from its captured text, modifier, style, enabled flag and
 * masks when invoked with a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util2.UiHelpers

class TextLabelLambda(
    private val text: String,
    private val modifier: Modifier,
    private val style: Int,
    private val enabled: Boolean,
    private val changed: Int,
    private val extra: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The first mask gets its lowest bit set (2 becomes 3), while extra is passed through
        // unchanged.
        val q = updateChangedFlags(changed or 1)
        UiHelpers.TextLabel(
            text,
            modifier,
            style,
            enabled,
            p1,
            q,
            extra,
        )
    }
}
