/*
 * Saved state for a suspended SessionSyncManager.fetchSubscriptionToken call: a repository and a
 * name string. invokeSuspend keeps the resumed value, sets label's sign bit and calls
 * fetchSubscriptionToken with null and itself.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// SearchContinuation
public final class SearchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public SessionSyncManager savedRepo;
    /**
     * Public and not assigned here; the owner stores the string before it suspends.
     */
    public String savedName;
    public final SessionSyncManager owner;

    public SearchContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.fetchSubscriptionToken(null, this);
    }
}
