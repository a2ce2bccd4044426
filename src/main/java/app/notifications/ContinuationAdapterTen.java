/*
 * Saved state for LocalNotificationProvider.handleDueAlarm. The resume stores the delivered value
 * in result, then calls handleDueAlarm with a null first argument and this object, so scheduler
 * and useCase hold the locals needed after the pause.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import notification.scheduling.AlarmScheduler;

public final class ContinuationAdapterTen extends ContinuationImpl {
    public Object result;

    public int label;

    public AlarmScheduler scheduler;

    public LocalNotificationProvider useCase;

    public final LocalNotificationProvider owner;

    public ContinuationAdapterTen(LocalNotificationProvider localNotificationsScheduler, Continuation continuation) {
        super(continuation);
        this.owner = localNotificationsScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleDueAlarm(null, this);
    }
}
