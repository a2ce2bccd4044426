/*
 * Stacks a top slot, a fixed-height spacer and a bottom slot in a full-width column; TitledSection
 * uses it for a section's title and body.
 */
package app.decimal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun TwoSlotColumn(
    top: @Composable () -> Unit,
    spacing: Dp,
    bottom: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        top()
        Spacer(Modifier.height(spacing))
        bottom()
    }
}
