/*
 * Continuation for SessionSyncManager.fetchAndSaveList. Here result is typed SessionSyncManager,
 * so the resumed value goes into result2 instead; label gets its top bit set and fetchAndSaveList
 * is called with null and this.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// StatusContinuation
public final class StatusContinuation extends ContinuationImpl {
    public int label;
    /**
     * Despite its name, this field is never written by invokeSuspend.
     */
    public SessionSyncManager result;
    public Object result2;
    public final SessionSyncManager owner;

    public StatusContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        this.label |= 0x80000000;
        return owner.fetchAndSaveList(null, this);
    }
}
