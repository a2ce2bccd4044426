/*
 * Action carrying the edited email text together with its selection.
 */
package app.navigation2

import androidx.compose.ui.text.input.TextFieldValue

class EmailInputChanged(val textFieldValue: TextFieldValue) : ChangeEmailAction()
