/*
 * Forwards its six parameters to ActionButton and returns that call's result.
 */
package app.insights.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Arguments are positional, so startColor must stay before endColor to match ActionButton's order.
 */
@Composable
fun ParamForwardContentWrapper(
    onClick: () -> Unit,
    elevation: Float,
    startColor: Color,
    endColor: Color,
    modifier: Modifier,
    enabled: Boolean,
) = ActionButton(onClick, elevation, startColor, endColor, modifier, enabled)
