/*
 * Builds a full-screen confirmation layout that can scroll. A header with the title and optional
 * subtitle sits above a lazy list, and a confirm button bar is pinned over the bottom of that
 * list. The caller supplies the item count, how each item is drawn, optional stable keys, whether
 * the button is enabled, and the confirm callback.
 */
package cyvinia.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.container.BottomBarContainer
import app.header.DialogHeader
import app.ui.components.ConfirmButton

/**
 * The column and the bottom bar share this colour, so list items that scroll beneath the bar are
 * hidden behind a matching background.
 */
val dialogBackgroundColor = Color(0xFFF8F8F8)

/**
 * When key is null, the lazy list keys items by their position.
 */
@Composable
internal fun confirmDialog(
    title: String,
    subtitle: String?,
    itemCount: Int,
    itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    isConfirmEnabled: Boolean,
    onConfirm: () -> Unit,
    key: ((index: Int) -> Any)? = null,
) {
    Column(
        modifier = Modifier
            .background(dialogBackgroundColor)
            .fillMaxSize()
            .systemBarsPadding()
            .padding(top = 56.dp),
    ) {
        DialogHeader(title, subtitle)

        // weight(1f) gives this box whatever height the header and the bottom spacer leave free,
        // so the list scrolls inside it.
        Box(modifier = Modifier.weight(1f)) {
            // The extra 64 dp in the bottom content padding lets the last item scroll up past the
            // overlaid confirm bar instead of staying hidden under it.
            LazyColumn(
                modifier = Modifier.padding(top = 15.dp),
                contentPadding = PaddingValues(start = 16.dp, top = 9.dp, end = 16.dp, bottom = 12.dp + 64.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                items(count = itemCount, key = key, itemContent = itemContent)
            }

            // Confirm action pinned over the bottom of the list
            BottomBarContainer(
                modifier = Modifier
                    .height(128.dp)
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter,
                color = dialogBackgroundColor,
            ) {
                // The button's enabled state comes only from the caller; nothing in this layout
                // changes it.
                ConfirmButton(enabled = isConfirmEnabled, onClick = onConfirm)
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}
