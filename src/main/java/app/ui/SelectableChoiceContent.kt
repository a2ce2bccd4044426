package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun SelectableChoiceContent(modifier: Modifier, containerStyle: Shape, containerColor: Long, strokeWidth: Float, border: BorderHolder, selected: Boolean, containerState: MutableInteractionSource, enabled: Boolean, onClick: () -> Unit, cornerSize: Dp, content: @Composable () -> Unit) {
    // The minimum interactive size is applied before the border and click handling, so both cover
    // the enlarged touch target. Corner size is converted from dp to pixels at the current
    // density.
    val box = modifier.then(MinimumInteractiveModifier).applyBorder(containerStyle, colorOf(containerColor, strokeWidth), border, with(LocalDensity.current) { cornerSize.toPx() }).selectable(
        selected = selected,
        interactionSource = containerState,
        indication = defaultIndication(),
        enabled = enabled,
        role = null,
        onClick = onClick,
    )
    // Passing the minimum constraints down makes the content fill the enforced minimum size.
    Box(box, propagateMinConstraints = true) {
        content()
    }
}
