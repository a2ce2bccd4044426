/*
 * Saved state for LocalNotificationProvider.getAlarms across its suspensions. The Object slots
 * user, loggedSymptoms, cycles, notificationsEnabled and highlights keep intermediate values.
 * alarms, iterator and alarm keep a walk over a Collection, and the two ints and two booleans hold
 * scalar locals. Resuming stores the value in result, flags label and calls getAlarms with this
 * object alone.
 */
package app.notifications;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterSeventeen extends ContinuationImpl {
    public int alarmIndex;

    public int alarmCount;

    public boolean includeHighlights;

    public boolean includeTips;

    public Object result;

    public int label;

    public LocalNotificationProvider provider;

    public Object user;

    public Object loggedSymptoms;

    public Object cycles;

    public Object notificationsEnabled;

    public Object highlights;

    public Collection alarms;

    public Iterator iterator;

    public Object alarm;

    public Context context;

    public final LocalNotificationProvider owner;

    public ContinuationAdapterSeventeen(LocalNotificationProvider localNotificationsScheduler, Continuation continuation) {
        super(continuation);
        this.owner = localNotificationsScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getAlarms(this);
    }
}
