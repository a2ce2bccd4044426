package app.cycle.model

import app.geometry.ExpandOrigin

/**
 * highlightInfo may be null. Equality defers to TooltipHighlightInfo.equals.
 */
data class TooltipTargetInfo(
    val bounds: ExpandOrigin,
    val highlightInfo: TooltipHighlightInfo?
)
