/*
 * Tracks a suspended SessionSyncManager.fetchAndSaveDetail call. invokeSuspend keeps the resumed
 * value, sets label's sign bit and calls fetchAndSaveDetail with null, false and this object,
 * returning its result unchanged.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FlagClearContinuation
public final class FlagClearContinuation extends ContinuationImpl {
    /**
     * A plain int: the sign bit set on resume sits on top of whatever value is in the lower bits.
     */
    public int label;
    public Object result;
    public SessionSyncManager savedRepo;
    public final SessionSyncManager owner;

    public FlagClearContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.fetchAndSaveDetail(null, false, this);
    }
}
