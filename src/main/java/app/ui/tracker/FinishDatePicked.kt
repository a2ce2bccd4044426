/*
 * Action carrying the end date chosen by the user; onAction stores and persists it.
 */
package app.ui.tracker

import java.time.LocalDate

data class FinishDatePicked(val finishDate: LocalDate) : FinishPregnancyAction
