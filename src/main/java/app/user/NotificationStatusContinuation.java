/*
 * Holds NotificationStatusUseCase.updateNotificationStatus across suspensions. source, target and
 * count keep its working values, and each resume re-enters the method with a null argument and
 * this object.
 */
package app.user;

import app.cycle4.ReminderRepository;
import app.notify.NotificationType2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationStatusContinuation extends ContinuationImpl {
    public final NotificationStatusUseCase owner;
    public NotificationStatusUseCase stepOwner;
    public NotificationType2 source;
    public ReminderRepository target;
    /**
     * count is a plain int field, so it starts at 0 on a new continuation.
     */
    public int count;
    public int label;
    public Object result;

    public NotificationStatusContinuation(NotificationStatusUseCase notificationStatusUseCase, Continuation continuation) {
        super(continuation);
        owner = notificationStatusUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.updateNotificationStatus(null, this);
    }
}
