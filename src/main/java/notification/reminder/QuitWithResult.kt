/*
 * Forward action that holds one ReminderTextScreenResult and is compared by value as a data class.
 */
package notification.reminder

internal data class QuitWithResult(val result: ReminderTextScreenResult) : ForwardAction
