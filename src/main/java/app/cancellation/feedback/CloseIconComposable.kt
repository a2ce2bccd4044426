/*
 * Draws the close icon as a 30dp image with no content description; the screen passes it as the
 * content of its top-end close button.
 */
package app.cancellation.feedback

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

internal val CloseIconComposable: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_close_dark),
        contentDescription = null,
        modifier = Modifier.size(30.dp),
    )
}
