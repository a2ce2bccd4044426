/*
 * Resume state for SyncNotificationsUseCase.syncNotifications. Only the step label and the last
 * result are kept, since nothing else must survive its suspension.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncNotificationsUseCase owner;

    public SuspendContinuationB(SyncNotificationsUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells syncNotifications to resume at the saved label rather than build new
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncNotifications(null, this);
    }
}
