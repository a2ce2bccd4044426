/*
 * Holds the state of UserSyncAction.syncUser across suspension points: the step label, the resumed
 * result and a saved action reference. invokeSuspend calls syncUser again.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationAd extends ContinuationImpl {
    public final UserSyncAction owner;
    public UserSyncAction store;
    public Object result;
    public int label;

    public SuspendContinuationAd(UserSyncAction p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit distinguishes a resume from a first call, so syncUser continues at the
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncUser(null, this);
    }
}
