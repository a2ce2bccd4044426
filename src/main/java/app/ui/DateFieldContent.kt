/*
 * Forwards every argument to DateFieldCore along with the current composer, passing both
 * changed-flag words through updateChangedFlags. The file-level suppression lets this call reach
 * Compose runtime members that are not otherwise visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.util.Locale

// Re-runs the date field with the captured arguments on recomposition
@Composable
fun DateFieldContent(modifier: Modifier, selectedDate: Long?, onDateSelected: (Long?) -> Unit, constraints: V.u_2, labelContent: @Composable () -> Unit, supportingContent: @Composable () -> Unit, modeFlags: Int, errorMessages: BbtMessages, dateFormat: V.x_2, locale: Locale, colors: DateFieldColors, changedFlags: Int, changedFlags2: Int) {
    // ORing 1 into the first flags word sets its lowest bit, which the Compose runtime reads as a
    // forced recomposition; the second word gets no extra bits.
    DateFieldCore(modifier, selectedDate, onDateSelected, constraints, labelContent, supportingContent, modeFlags, errorMessages, dateFormat, locale, colors, currentComposer, updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags2))
}
