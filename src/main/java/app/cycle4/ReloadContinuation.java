/*
 * Tracks a suspended SessionSyncManager.clearLocalData call. invokeSuspend saves the incoming
 * value, sets label's sign bit with Integer.MIN_VALUE and hands this object back to
 * clearLocalData.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ReloadContinuation
public final class ReloadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Holds a repository reference across a suspension; nothing in this class assigns it.
     */
    public SessionSyncManager savedRepo;
    public final SessionSyncManager owner;

    public ReloadContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.clearLocalData(this);
    }
}
