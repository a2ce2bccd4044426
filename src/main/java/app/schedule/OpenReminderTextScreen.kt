/*
 * Settings action that opens the reminder text screen with its arguments.
 */
package app.schedule

import notification.reminder.ReminderTextScreenArgs

data class OpenReminderTextScreen(val args: ReminderTextScreenArgs): SettingsAction
