/*
 * Forwards its nine parameters to SymptomsWidget and returns that call's result.
 */
package app.insights.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import symptoms.SymptomsViewState

/**
 * Arguments are passed by position, so this parameter order must match SymptomsWidget's order
 * exactly.
 */
@Composable
fun ForwardingParamsContentWrapper(
    item: SymptomsViewState,
    padding: Float,
    modifier: Modifier,
    spacing: Float,
    onClick: (Any?, Any?) -> Unit,
    onLongClick: () -> Unit,
    weight: Float,
    enabled: Boolean,
    onValueChange: (content.LayoutNodeSubcomposeResult?) -> Unit,
) = SymptomsWidget(item, padding, modifier, spacing, onClick, onLongClick, weight, enabled, onValueChange)
