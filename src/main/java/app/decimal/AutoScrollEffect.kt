package app.decimal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// The room kept below the field when it is scrolled into view.
private val DefaultSpacing = 16.dp

// Brings the area from the given top position down past the current offset into view.
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun AutoScrollEffect(
    label: Int,
    density: Density,
    bringIntoViewRequester: BringIntoViewRequester,
    offsetState: MutableState<Int>,
    visibleState: MutableState<Boolean>,
    enabledState: State<Boolean>,
) {
    // Does nothing unless the target is both visible and enabled.
    if (visibleState.value && enabledState.value) {
        val current = Offset(0f, label.toFloat())
        val offsetPx = with(density) { DefaultSpacing.toPx() }
        // A zero-width strip from y = label spanning the offset plus spacing, e.g. label 200,
        // offset 100, spacing 16px covers y 200 to 316.
        val area = Rect(current, Size(0f, offsetState.value + offsetPx))
        // Suspends until the requester has scrolled the strip into view.
        bringIntoViewRequester.bringIntoView(area)
    }
}
