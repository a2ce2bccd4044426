/*
 * Keeps a SignUpResponse and a repository across suspensions of
 * SessionSyncManager.fetchAndSaveRequest. Resuming stores the value in result, sets the top bit of
 * label, and re-enters fetchAndSaveRequest with null and this continuation.
 */
package app.cycle4;

import app.auth.model.SignUpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ScheduleSyncContinuation
public final class ScheduleSyncContinuation extends ContinuationImpl {
    /**
     * The response is held in this object so it is still available after the suspension ends.
     */
    public SignUpResponse savedItem;
    public SessionSyncManager savedRepo;
    public int label;
    public Object result;
    public final SessionSyncManager owner;

    public ScheduleSyncContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.fetchAndSaveRequest(null, this);
    }
}
