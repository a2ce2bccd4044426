package notification.reminder

/** What the reminder-text screen hands [ReminderTextViewModel.handleAction], and what its events carry. */
interface Action

/** An action that the view model passes on to the screen's events as it is. */
interface ForwardAction : Action

/** The reminder-text screen's buttons: Done returns the text, Clear empties the field. */
enum class ReminderActions : Action { Done, Clear }
