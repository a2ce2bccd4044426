/*
 * Reusable white close icon; with a null contentDescription, accessibility services treat it as
 * decorative.
 */
package app.uicomponents

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cyvinia.menstruationtracker.fertilityapp.R

val closeIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = androidx.compose.ui.graphics.Color.White,
    )
}
