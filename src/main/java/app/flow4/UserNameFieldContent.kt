/*
 * Lays out one row holding a filterable list and a trailing close button. The list fills the
 * leftover width and takes focus from the given requester. The button shows only while editState
 * holds non-empty text.
 */
package app.flow4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
internal fun UserNameFieldContent(
    anchors: app.ui.BbtInput,
    onSelect: (Float) -> Unit,
    onFocusLost: () -> Unit,
    focusRequester: androidx.compose.ui.focus.FocusRequester,
    editState: androidx.compose.runtime.MutableState<String?>,
    onDone: () -> Unit,
    enabled: Boolean
) {
    Row(
        Modifier.fillMaxWidth().padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        app.util2.UiHelpers.FilterableList(
            anchors, onSelect, onFocusLost, Modifier.weight(1f).focusRequester(focusRequester)
        )
        Spacer(Modifier.width(4.dp))
        // The lambda reads editState.value during the layer phase, so typing switches alpha
        // between 0 and 1 without recomposing. It is remembered per state object.
        val layerBlock: GraphicsLayerScope.() -> Unit = remember(editState) {
            { alpha = if (editState.value.isNullOrEmpty()) 0f else 1f }
        }
        // At alpha 0 the button is invisible but still takes space and, if enabled, still receives
        // clicks.
        IconButton(
            onClick = onDone,
            modifier = Modifier.graphicsLayer(layerBlock).padding(horizontal = 4.dp),
            enabled = enabled,
            content = CloseIconLambda.Instance
        )
    }
}
