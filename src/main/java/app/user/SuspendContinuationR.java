/*
 * Holds the state of SyncUserUseCase2.syncUser across suspensions. It stores a key string and a
 * use-case reference, beside the label and the result, so the sync resumes with the same key.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationR extends ContinuationImpl {
    public SyncUserUseCase2 store;
    public String key;
    public Object result;
    public int label;
    public final SyncUserUseCase2 owner;

    public SuspendContinuationR(SyncUserUseCase2 p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so syncUser reads the saved key rather than the null
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncUser(null, this);
    }
}
