package app.forms

/** The text of a form field and whether it may be submitted. */
data class TextDialogState(val value: String, val isValid: Boolean)
