/*
 * Acts as a suspend pointer-input block for the month sheet: it waits for taps and gives each one
 * to TipAnimationEffect, which is built from the sheet size, months and callbacks.
 */
package app.calendar4

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.calendar3.MonthData
import java.time.Month

internal class MonthSheetCollector(private val width: Float, private val height: Float, private val months: List<MonthData>, private val onSelect: (MonthData) -> Unit, private val onDismiss: () -> Unit, private val month: Month, private val showToday: Boolean) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        val block1 = TipAnimationEffect(width, scope, height, months, onSelect, onDismiss, month, showToday)
        // detectTapGestures keeps suspending while pointer input is active.
        scope.detectTapGestures(onTap = block1)
    }
}
