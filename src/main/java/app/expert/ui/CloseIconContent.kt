/*
 * Composable singleton that draws the dark close drawable through AppHelpers.IconWithLabel.
 */
package app.expert.ui

import androidx.compose.runtime.Composable
import app.util3.AppHelpers
import cyvinia.menstruationtracker.fertilityapp.R

object CloseIconContent {
    @Composable
    operator fun invoke() {
        AppHelpers.IconWithLabel(R.drawable.ic_close_dark)
    }
}
