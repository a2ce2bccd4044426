package sheetoffset

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

/** How far (px) the bottom sheet stands above the bottom of a [maxHeightPx] tall screen: 0 while it is hidden or not yet laid out. */
@OptIn(ExperimentalMaterialApi::class)
class SheetOffset(private val sheetState: BottomSheetState, private val maxHeightPx: Int, private val kind: Int) : () -> Float {
    override fun invoke(): Float {
        val offset = runCatching { sheetState.requireOffset() }.getOrNull() ?: return 0f
        return (maxHeightPx - offset).coerceIn(0f, maxHeightPx.toFloat())
    }
}
