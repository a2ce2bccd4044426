/*
 * Snapshot the dialog renders: field value, placeholder resource and draft flag.
 */
package notification.reminder

import androidx.compose.ui.text.input.TextFieldValue

data class ViewState(
    val input: TextFieldValue,
    val defaultTextRes: Int,
    val hasDraft: Boolean,
)
