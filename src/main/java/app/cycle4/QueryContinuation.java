/*
 * Keeps one saved value while SessionSyncManager.getStoredToken is suspended. invokeSuspend stores
 * the resumed value, sets label's sign bit and calls getStoredToken with this object, returning
 * its result.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// QueryContinuation
public final class QueryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Typed Object, so it can carry a value of any type across the suspension.
     */
    public Object savedValue;
    public final SessionSyncManager owner;

    public QueryContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.getStoredToken(this);
    }
}
