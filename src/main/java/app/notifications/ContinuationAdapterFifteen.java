/*
 * Saved state for the static ScheduledNotification.post while it is suspended. The resume calls
 * post again with two null arguments and this object, so notification, manager, context, payload
 * and builder keep its locals.
 */
package app.notifications;

import android.content.Context;

import notifier.NotificationBuilder;
import notifier.NotificationPoster;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterFifteen extends ContinuationImpl {
    public ScheduledNotification notification;

    public NotificationPoster manager;

    public Context context;

    public Object payload;

    public NotificationBuilder builder;

    public Object result;

    public int label;

    public final ScheduledNotification owner;

    public ContinuationAdapterFifteen(ScheduledNotification scheduledNotification, Continuation continuation) {
        super(continuation);
        this.owner = scheduledNotification;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 flags the resume without touching the step kept in the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return ScheduledNotification.post(this.owner, null, null, this);
    }
}
