/*
 * Bounds of a tooltip target plus optional highlight info, which may be null.
 */
package app.cycle.model

import androidx.compose.ui.geometry.Rect as ExpandOrigin

data class TooltipTargetInfo(
    val bounds: ExpandOrigin,
    val highlightInfo: TooltipHighlightInfo?
)
