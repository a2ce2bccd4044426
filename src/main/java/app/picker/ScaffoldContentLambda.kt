/*
 * Replays AnalyticsTracker.trackScreen with the view model, callbacks, colors and modifier
 * captured when the lambda was built. Only the composer is supplied at invoke time, and its
 * changed argument is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.tracking.AnalyticsTracker

class ScaffoldContentLambda(
    val state: MainViewModel,
    val onAction: Function1<Any?, Unit>,
    val enabled: Boolean,
    val modifier: Modifier,
    val onChange: Function1<Any?, Unit>,
    val containerColor: Long,
    val contentColor: Long,
    val content: Function1<Any?, Unit>,
    val changedFlags: Int,
    val endFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Bit 0 of the captured flags is set before they are normalized, while endFlags is
        // forwarded unchanged.
        val changed = updateChangedFlags(changedFlags or 1)
        AnalyticsTracker.trackScreen(
            state,
            onAction,
            enabled,
            modifier,
            onChange,
            containerColor,
            contentColor,
            content,
            p1,
            changed,
            endFlags,
        )
    }
}
