package app.cancellation.feedback

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R
import icons.ResourceIcon

/**
 * A plain composable lambda, so IconButton can take it directly as its content.
 */
internal val CloseIconComposable: @Composable () -> Unit = {
    ResourceIcon(
        iconRes = R.drawable.ic_close_dark,
        modifier = Modifier.size(30.dp),
    )
}
