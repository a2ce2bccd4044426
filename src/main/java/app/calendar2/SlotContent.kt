/*
 * Renders one action slot chosen by an integer kind, each branch wired to the same onClick. Kind 0
 * draws a 44dp clipped, clickable box holding the today icon; kind 1 uses ActionIconButton, and
 * kinds 2, 3 and every other value, negatives included, pass onClick with different stored content
 * lambdas to a.
 */
package app.calendar2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.dialog.ComposableSingletonsKt
import app.dialog2.DialogSingletons
import app.picker.ActionIconButton
import app.picker.SliderLambdaCache
import app.style.AppShapes
import app.util3.AppHelpers
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.a

class SlotContent(
    val kind: Int,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            // Clip comes before clickable so the press indication follows ItemShape.
            0 -> Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(AppShapes.ItemShape)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                AppHelpers.IconWithLabel(R.drawable.ic_calendar_today)
            }
            1 -> ActionIconButton(onClick = onClick, content = ComposableSingletonsKt.SlotContentLarge)
            2 -> a(onClick = onClick, content = DialogSingletons.SlotContentSmall)
            3 -> a(onClick = onClick, content = SliderLambdaCache.LambdaThree)
            else -> a(onClick = onClick, content = SliderLambdaCache.LambdaSix)
        }
    }
}
