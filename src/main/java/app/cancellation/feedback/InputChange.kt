/*
 * Carries the field's full new text; dispatch stores it directly rather than queueing it.
 */
package app.cancellation.feedback

internal data class InputChange(
    val text: String
) : ViewAction
