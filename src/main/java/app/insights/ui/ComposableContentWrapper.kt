/*
 * Exposes a composable that passes each of its eleven parameters, unchanged and by name, to
 * InsightsScreen and returns whatever that call returns.
 */
package app.insights.ui

import android.view.MotionEvent
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import app.pills.ui.ItemState
import kotlinx.collections.immutable.ImmutableList as ContentList

/**
 * Named arguments bind each value to the same-named parameter of InsightsScreen, so reordering
 * parameters here cannot swap values; modifier here maps a nullable widget to a nullable fragment
 * and is not a Compose Modifier.
 */
@Composable
fun ComposableContentWrapper(
    state: ContentList<*>,
    config: ItemState,
    enabled: Boolean,
    content: @Composable () -> Unit,
    onAction: (InteractionSource, MotionEvent?) -> Unit,
    onDismiss: () -> Unit,
    onSelect: (content.LayoutNodeSubcomposeResult?) -> Unit,
    onValueChange: (content.LayoutNodeSubcomposeResult?) -> Unit,
    width: Float,
    height: Float,
    modifier: (app.symptoms.SymptomsItemWidget?) -> app.main.MainFragment?,
) = InsightsScreen(
    state = state,
    config = config,
    enabled = enabled,
    content = content,
    onAction = onAction,
    onDismiss = onDismiss,
    onSelect = onSelect,
    onValueChange = onValueChange,
    width = width,
    height = height,
    modifier = modifier,
)
