/*
 * Keeps a SignUpResponse, a repository and an index while SessionSyncManager.applyItemChange is
 * suspended. Resuming stores the value in result, sets the top bit of label, and re-enters
 * applyItemChange with null and this continuation.
 */
package app.cycle4;

import app.auth.model.SignUpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FetchContinuation
public final class FetchContinuation extends ContinuationImpl {
    public SignUpResponse savedItem;
    public int label;
    public Object result;
    public SessionSyncManager savedRepo;
    /**
     * An int position held across the suspension next to savedItem; nothing in this class changes
     * it.
     */
    public int savedIndex;
    public final SessionSyncManager owner;

    public FetchContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.applyItemChange(null, this);
    }
}
