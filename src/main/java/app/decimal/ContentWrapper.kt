/*
 * Composable that passes all twelve parameters unchanged to ActionContent, in the same order.
 */
package app.decimal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

@Composable
public fun ContentWrapper(
    textRes: Int,
    text: String,
    contentDescription: String,
    enabled: Boolean,
    checked: Boolean,
    onClick: ((Int) -> Unit)?,
    tint: Long,
    modifier: Modifier,
    padding: Dp,
    spacing: Dp,
    style: TextStyle,
    endPadding: Dp
) {
    // Arguments are positional, so reordering either parameter list would silently swap same-typed
    // values such as the three Dp values, or text and contentDescription.
    ActionContent(
        textRes,
        text,
        contentDescription,
        enabled,
        checked,
        onClick,
        tint,
        modifier,
        padding,
        spacing,
        style,
        endPadding
    )
}
