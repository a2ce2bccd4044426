/*
 * Measures two children against the incoming constraints and computes where to place the second
 * one beside an anchor rectangle. The first child gets the constraints unchanged. A width budget
 * is worked out from the side named by the constructor's popupInfo and the anchor's bounds, and
 * the second child is measured within that budget. Its offset is then derived from the anchor
 * bounds and side read from the shared state holder. The layout always takes the full max width
 * and height.
 */
package app.tip

import F0.Measurable
import F0.MeasurePolicy
import F0.MeasureResult
import F0.MeasureScope
import X.MutableStateHolder
import X.State
import app.cycle.model.ChartPosition
import app.cycle.model.Tooltip
import app.cycle.model.TooltipTargetInfo
import b1.IntOffsetValue
import b1.constraintsOf
import b1.maxHeight
import b1.maxWidth
import kotlin.math.roundToInt
import L5.LambdaDispatcher
import P3.IntOffsetFactory
import p0.CoordinateUtils
import V3.packFloats

class AnchoredPopupMeasurePolicy(
    val popupInfo: Tooltip?,
    val popupContent: TooltipTargetInfo?,
    stateHolder: MutableStateHolder<PopupLayoutState?>
) : MeasurePolicy {
    val stateHolder: State<PopupLayoutState?> = stateHolder

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Long): MeasureResult {
        val popupPlaceable = measurables.first().measure(constraints)
        // The budget starts at 70% of the max width, so 1000 px gives 700.
        var availableWidth = (maxWidth(constraints) * 0.7f).roundToInt()
        val currentState = stateHolder.value
        val popupType = currentState?.popupInfo?.type
        // Without popup info in the state, both the offset and the padding are 0.
        val topOffsetPx = popupType?.let { it.offset.toPx() } ?: 0f
        val xOffsetPx = popupType?.let { it.horizontalPadding.toPx() } ?: 0f
        val anchorPosition = popupInfo?.type?.position
        val beakAnchor = popupContent?.bounds
        when (anchorPosition) {
            // With the anchor at left 400 and padding 16, this gives 384, which is kept because it
            // is below 700. With no anchor bounds, the 70% budget stays.
            ChartPosition.LEFT -> if (beakAnchor != null) availableWidth = (beakAnchor.left - xOffsetPx).roundToInt().coerceAtMost(availableWidth)
            ChartPosition.RIGHT -> if (beakAnchor != null) availableWidth = (maxWidth(constraints) - beakAnchor.right - xOffsetPx).roundToInt().coerceAtMost(availableWidth)
            else -> availableWidth = (maxWidth(constraints) - 2 * xOffsetPx).roundToInt().coerceAtMost(availableWidth)
        }

        // A negative budget, as happens when the anchor sits within the padding of the edge,
        // becomes 0.
        val popupWidth = if (availableWidth < 0) 0 else availableWidth
        val arrowPlaceable = measurables.getOrNull(1)?.let { measurable ->
            val popupHeight = measurable.maxIntrinsicHeight(popupWidth)
            val arrowMinWidth = measurable.minIntrinsicWidth(popupHeight).coerceIn(0, popupWidth)
            val arrowMaxWidth = measurable.maxIntrinsicWidth(maxHeight(constraints)).coerceIn(arrowMinWidth, popupWidth)
            measurable.measure(constraintsOf(arrowMinWidth, if (arrowMaxWidth < arrowMinWidth) arrowMinWidth else arrowMaxWidth, popupHeight, popupHeight))
        }

        // The placement reads the bounds and side from the state holder, not from the constructor
        // fields used for the width. With no bounds, the offset is null.
        val stateForArrow = stateHolder.value
        val arrowCenterPoint = stateForArrow?.popupContent?.bounds?.let { anchor ->
            val arrowHeight = arrowPlaceable?.height ?: 0
            val arrowWidth = arrowPlaceable?.width ?: 0
            val arrowX: Float
            val arrowY: Float
            when (popupType?.position) {
                ChartPosition.LEFT -> {
                    // The child's right edge lands at anchor.left plus the offset, and it is
                    // centred vertically on the anchor.
                    arrowX = anchor.left + topOffsetPx - arrowWidth
                    arrowY = CoordinateUtils.y(anchor.center) - arrowHeight / 2.0f
                }
                ChartPosition.RIGHT -> {
                    arrowX = anchor.right + topOffsetPx
                    arrowY = CoordinateUtils.y(anchor.center) - arrowHeight / 2.0f
                }
                ChartPosition.TOP -> {
                    // It is centred on the anchor's midpoint and kept within the padding. With
                    // anchor left 0, width 40 and child width 200, this gives 20 - 100 = -80,
                    // which is raised to 16.
                    arrowX = (CoordinateUtils.x(packFloats(anchor.width / 2.0f + anchor.left, anchor.top)) - arrowWidth / 2.0f)
                        .coerceIn(xOffsetPx, maxWidth(constraints) - xOffsetPx - arrowWidth)
                    arrowY = anchor.top + topOffsetPx - arrowHeight
                }
                else -> {
                    arrowX = (CoordinateUtils.x(packFloats(anchor.width / 2.0f + anchor.left, anchor.top)) - arrowWidth / 2.0f)
                        .coerceIn(xOffsetPx, maxWidth(constraints) - xOffsetPx - arrowWidth)
                    // Bottom and null positions put the child's top edge at anchor.bottom plus the
                    // offset.
                    arrowY = anchor.bottom + topOffsetPx
                }
            }
            // toInt truncates toward zero.
            IntOffsetValue(IntOffsetFactory.of(arrowX.toInt(), arrowY.toInt()))
        }

        return layout(maxWidth(constraints), maxHeight(constraints), LambdaDispatcher(popupPlaceable, arrowPlaceable, arrowCenterPoint, 16))
    }
}
