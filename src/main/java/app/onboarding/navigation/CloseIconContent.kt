/*
 * Holds one composable lambda that draws the dark close icon at 30dp, for use wherever a
 * @Composable () -> Unit slot is expected.
 */
package app.onboarding.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util3.AppHelpers.IconWithLabel
import cyvinia.menstruationtracker.fertilityapp.R

object CloseIconContent {
    val instance: @Composable () -> Unit = {
        IconWithLabel(
            icon = R.drawable.ic_close_dark,
            modifier = Modifier.size(30.dp)
        )
    }
}
