/*
 * Action that carries the field's new value, including its selection and composition state.
 */
package notification.reminder

import androidx.compose.ui.text.input.TextFieldValue

internal data class OnInputChange(val value: TextFieldValue) : Action
