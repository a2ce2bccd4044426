package app.textinput

import app.forms.TextDialogState

fun createTextDialogState(value: String, isValid: Boolean): TextDialogState = TextDialogState(value, isValid)
