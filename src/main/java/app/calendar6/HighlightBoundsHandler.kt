/*
 * Takes measured bounds and registers them as a tooltip target on SelectionScroller; kind chooses
 * which tooltip types receive them and whether a highlight is drawn.
 */
package app.calendar6

import app.cycle.model.TooltipHighlightInfo
import app.cycle.model.TooltipTargetInfo
import app.cycle.model.PopupLayoutSpec as TooltipType
import androidx.compose.ui.geometry.Rect as ExpandOrigin
import app.tip.SelectionScroller
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class HighlightBoundsHandler(private val tooltipViewModel: SelectionScroller, private val kind: Int) : (ExpandOrigin?) -> Unit {
    override fun invoke(bounds: ExpandOrigin?) {
        setBounds(bounds)
    }

    fun setBounds(bounds: ExpandOrigin?) {
        when (kind) {
            0 -> {
                // Kind 0 needs non-null bounds, as does the last branch; one target with a 12 dp
                // rounded highlight is shared by both highlight tooltips.
                val highlight = TooltipHighlightInfo(bounds!!, RoundedCornerShape(12.dp))
                val target = TooltipTargetInfo(bounds, highlight)
                tooltipViewModel.setTooltipTarget(TooltipType.IntroHighlight, target)
                tooltipViewModel.setTooltipTarget(TooltipType.SymptomHighlight, target)
            }
            1 -> {
                // Only this kind accepts null bounds, and in that case it passes null as the
                // target.
                val tooltipTargetInfo = bounds?.let { TooltipTargetInfo(it, null) }
                tooltipViewModel.setTooltipTarget(TooltipType.TakingPillDate, tooltipTargetInfo)
            }
            else -> tooltipViewModel.setTooltipTarget(TooltipType.DradarioSettingsSection, TooltipTargetInfo(bounds!!, null))
        }
    }
}
