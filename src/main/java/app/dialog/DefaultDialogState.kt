package app.dialog

import app.model3.DialogViewState

/** A dialog that is closed and holds no data. */
fun defaultDialogState() = DialogViewState(null, false)
