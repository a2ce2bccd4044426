/*
 * Bare state holder for a suspended SessionSyncManager.uploadUserData call. invokeSuspend records
 * the resumed value, sets label's sign bit and returns the result of uploadUserData called with
 * this object.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// SyncContinuation
public final class SyncContinuation extends ContinuationImpl {
    /**
     * Holds a repository reference across a suspension; nothing here assigns it.
     */
    public SessionSyncManager savedRepo;
    public int label;
    public Object result;
    public final SessionSyncManager owner;

    public SyncContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.uploadUserData(this);
    }
}
