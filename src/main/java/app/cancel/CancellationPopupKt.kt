/*
 * Shows a cancellation message in a modal bottom sheet laid over the caller's screen content, and
 * reports when the sheet opens and closes. The wrapper watches the sheet state's visibility and
 * calls onLoad when the sheet appears and onDismiss when it hides. The private content composable
 * stacks an image, title, message and one action button, and is drawn only while isVisible is
 * true.
 */
package app.cancel

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.SecondaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Rounds only the top two corners, 16 dp each; it is passed as sheetShape below.
 */
internal val contentPadding = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun CancellationBottomSheet(
    isVisible: Boolean,
    sheetState: ModalBottomSheetState,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
    onLoad: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    // Keyed on sheetState, so collection restarts only when a different state object is passed.
    // With distinctUntilChanged and drop(1), a sheet that starts hidden and is then opened calls
    // onLoad once, and closing it later calls onDismiss once.
    LaunchedEffect(sheetState) {
        // Skip the initial state so only actual visibility changes are reported
        snapshotFlow { sheetState.isVisible }.distinctUntilChanged().drop(1)
            .collect { isVisible ->
                when (isVisible) {
                    // Any false value goes to onDismiss, whatever made the sheet hide.
                    true -> onLoad()
                    else -> onDismiss()
                }
            }
    }

    // The sheet's open state comes from sheetState while its content depends on isVisible, so the
    // caller controls both; content is the screen drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            if (isVisible) {
                // Icon and texts are fixed resources; only the click handler comes from the
                // caller.
                CancellationPopupContent(
                    iconRes = R.drawable.img_cancellation_popup,
                    message = stringResource(R.string.cancellation_popup_message),
                    actionText = stringResource(R.string.cancellation_popup_action),
                    onActionClick = onActionClick,
                )
            }
        },
        modifier = modifier.fillMaxSize(),
        sheetShape = contentPadding,
        sheetElevation = 0.dp,
        content = content,
    )
}

@Composable
private fun CancellationPopupContent(
    @DrawableRes iconRes: Int,
    message: String,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Sets both the column's vertical padding and the gap above the button, so changing it moves
    // both.
    val buttonHeight = 24.dp
    // navigationBarsPadding after the fixed padding keeps the button clear of the system
    // navigation bar.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = buttonHeight).navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description leaves the image out of accessibility announcements.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
        // Title and message take 80% of the width and are centered, so long text wraps narrower
        // than the full-width button.
        Text(
            stringResource(R.string.cancellation_popup_title),
            Modifier.fillMaxWidth(0.8f),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            message,
            Modifier.fillMaxWidth(0.8f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(buttonHeight))
        SecondaryTextButton(
            onActionClick,
            actionText,
            Modifier.fillMaxWidth(1f)
        )
    }
}
