/*
 * Stores the arguments of one CycleSummaryContent call so it can be invoked later as a composable.
 */
package app.calendar6

import androidx.compose.runtime.Composable
import app.cycle.model.PopupLayoutSpec
import app.ui.stable.StableHolder

class TrackerSectionContent(
    private val title: String,
    private val startDate: StableHolder,
    private val endDate: StableHolder,
    private val colors: PopupLayoutSpec,
    private val size: Float,
    private val enabled: Boolean,
    private val onDateClick: (Any) -> Unit,
    private val content: @Composable () -> Unit,
    private val onDismiss: () -> Unit,
    private val onStart: (Any) -> Unit,
    private val onCancel: (Any) -> Unit,
    private val onSelect: (Any) -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional. onStart, onCancel and onSelect share the type (Any) -> Unit,
        // so swapping two of them still compiles but wires the wrong handler.
        CycleSummaryContent(
            title,
            startDate,
            endDate,
            colors,
            size,
            enabled,
            onDateClick,
            content,
            onDismiss,
            onStart,
            onCancel,
            onSelect
        )
    }
}
