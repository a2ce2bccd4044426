/*
 * Holds progress for SessionSyncManager.fetchAndSaveItem across suspensions. On resume the
 * delivered value goes to result, label gets its top bit through Integer.MIN_VALUE, and
 * fetchAndSaveItem runs again with null, false and this.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// FlagSetContinuation
public final class FlagSetContinuation extends ContinuationImpl {
    /**
     * Only the sign bit is touched here; the lower bits keep whatever value they held.
     */
    public int label;
    public Object result;
    public SessionSyncManager savedRepo;
    public final SessionSyncManager owner;

    public FlagSetContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAndSaveItem(null, false, this);
    }
}
