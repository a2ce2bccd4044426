/*
 * Renders CategoryHeader from the model, the enabled flag and the modifier.
 */
package app.insights.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import highlight.ContentType

/**
 * Only the first three parameters are passed on, in order.
 */
@Composable
fun ModeSwitchContentWrapper(
    model: ContentType,
    enabled: Boolean,
    modifier: Modifier,
    flags: Int,
) = CategoryHeader(model, enabled, modifier)
