/*
 * Holds a composable lambda that draws IconWithLabel with the calendar-close drawable, for use
 * wherever a composable slot is expected.
 */
package app.ui.signup

import androidx.compose.runtime.Composable
import cyvinia.menstruationtracker.fertilityapp.R
import app.util3.AppHelpers.IconWithLabel

@Suppress("ktlint:standard:property-naming")
internal val CalendarCloseIcon: @Composable () -> Unit = FunctionLambda@{
    IconWithLabel(R.drawable.ic_calendar_close)
}
