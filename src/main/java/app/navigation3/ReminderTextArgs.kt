/*
 * Wraps one ReminderTextScreenArgs as destination args; toString prints it as NavArgs.
 */
package app.navigation3

import notification.reminder.ReminderTextScreenArgs

data class ReminderTextArgs(
    val args: ReminderTextScreenArgs,
) {
    override fun toString(): String = "NavArgs(args=$args)"
}
