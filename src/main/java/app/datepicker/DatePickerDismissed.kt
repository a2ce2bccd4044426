package app.datepicker

/** The picker closed without a date: the action passes straight on as the event that pops the screen. */
object DatePickerDismissed : DateField, ComposerUpdaterHelper
