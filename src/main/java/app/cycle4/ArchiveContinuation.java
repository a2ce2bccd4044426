/*
 * Carries the state of a suspended SessionSyncManager.uploadPushToken call. On resume,
 * invokeSuspend stores the incoming value in result, sets the top bit of label, and hands this
 * object back to uploadPushToken.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ArchiveContinuation
public final class ArchiveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public SessionSyncManager savedRepo;
    public final SessionSyncManager owner;

    public ArchiveContinuation(SessionSyncManager repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in 0x80000000 sets only the sign bit, so the lower bits of label keep their
        // value.
        this.label |= 0x80000000;
        return owner.uploadPushToken(this);
    }
}
