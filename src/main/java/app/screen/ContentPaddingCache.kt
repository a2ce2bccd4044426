/*
 * Hands out column measure policies (the imported ColumnMeasurePolicy, renamed MeasurePolicy) for
 * arrangement and alignment pairs. The suppressions let this file construct and expose that type.
 * The Top and Start pair gets one shared object. Any other pair is remembered and keyed on both
 * arguments, so recompositions with the same pair reuse one instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy as MeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

object ContentPaddingCache {
    /**
     * Created once, when the object is first used.
     */
    val defaultPadding = MeasurePolicy(Arrangement.Top, Alignment.Start)

    // The default combination shares one instance instead of remembering a new one.
    @Composable
    fun rememberPadding(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal): MeasurePolicy {
        return if (arrangement == Arrangement.Top && alignment == Alignment.Start) {
            defaultPadding
        } else remember(arrangement, alignment) { MeasurePolicy(arrangement, alignment) }
    }
}
