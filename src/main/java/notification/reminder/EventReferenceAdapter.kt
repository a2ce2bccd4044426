/*
 * Adapts a ReminderTextViewModel into a one-argument function that passes each Action to its
 * handleAction.
 */
package notification.reminder

// Bound reference to ReminderTextViewModel::handleAction
private class EventReferenceAdapter(
    private val receiver: ReminderTextViewModel
) : Function1<Action, Unit> {
    override fun invoke(p0: Action) {
        receiver.handleAction(p0)
    }
}
