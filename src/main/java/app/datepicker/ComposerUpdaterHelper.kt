package app.datepicker

/** What the date picker sends back to its screen (the picked date to quit with). */
interface ComposerUpdaterHelper
