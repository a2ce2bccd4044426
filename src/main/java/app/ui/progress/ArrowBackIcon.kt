/*
 * Supplies a composable lambda that draws the back-arrow drawable through IconWithLabel.
 */
package app.ui.progress

import androidx.compose.runtime.Composable
import app.util3.AppHelpers.IconWithLabel
import cyvinia.menstruationtracker.fertilityapp.R

val ArrowBackIcon: @Composable () -> Unit = {
    IconWithLabel(R.drawable.ic_arrow_back)
}
