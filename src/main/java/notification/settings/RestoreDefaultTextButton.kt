/*
 * Supplies a label lambda, run inside a button's row, that shows a string resource at 17 sp.
 */
package notification.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Label of the "restore default text" text button.
 */
object RestoreDefaultTextButton {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.restore_default_notification_text),
            fontSize = 17.sp,
        )
    }
}
