/*
 * Action applying an intake date returned from date selection.
 */
package app.schedule

import java.time.LocalDate

data class UpdateIntakeDate(val date: LocalDate): Action
