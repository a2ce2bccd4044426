/*
 * Composable label for the button that restores the default notification text, drawn as 17sp text
 * taken from a string resource.
 */
package notification.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * As a RowScope extension, it can only be called inside a Row's content.
 */
@Composable
internal fun RowScope.RestoreDefaultTextButton() {
    Text(
        text = stringResource(R.string.restore_default_notification_text),
        fontSize = 17.sp,
    )
}
