/*
 * Draws the close icon in white at 32 dp, and calling the object like a function emits it.
 */
package course.video

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R

object CloseIconContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = androidx.compose.ui.graphics.Color.White
        )
    }
}
