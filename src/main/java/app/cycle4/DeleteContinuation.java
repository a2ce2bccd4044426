/*
 * Continuation object for SessionSyncManager.fetchAndSaveUser. When resumed, it keeps the
 * delivered value in result, sets the top bit of label, and calls fetchAndSaveUser again with two
 * null arguments and itself.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// DeleteContinuation
public final class DeleteContinuation extends ContinuationImpl {
    /**
     * Only the top bit is changed in this class; the lower bits are left for the owner.
     */
    public int label;
    public Object result;
    public SessionSyncManager savedRepo;
    public final SessionSyncManager owner;

    public DeleteContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAndSaveUser(null, null, this);
    }
}
