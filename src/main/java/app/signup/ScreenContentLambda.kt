/*
 * Composable lambda that shows AppHelpers.IconWithLabel with the calendar close drawable.
 */
package app.signup

import androidx.compose.runtime.Composable
import app.util3.AppHelpers
import cyvinia.menstruationtracker.fertilityapp.R

internal val ScreenContentLambda: @Composable () -> Unit = {
  AppHelpers.IconWithLabel(R.drawable.ic_calendar_close)
}
