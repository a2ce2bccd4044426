package app.user;

import app.pills.PillPlan;
import java.time.LocalDateTime;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of SyncDradarioUseCase.syncDradarioEntries; dateTime, pillPlan and
 * stepOwner keep its locals between suspensions.
 */
public final class SyncDradarioEntriesContinuation extends ContinuationImpl {
    public LocalDateTime dateTime;
    public final SyncDradarioUseCase owner;
    public PillPlan pillPlan;
    public SyncDradarioUseCase stepOwner;
    public Object result;
    public int label;

    public SyncDradarioEntriesContinuation(SyncDradarioUseCase syncDradarioUseCase, Continuation continuation) {
        super(continuation);
        owner = syncDradarioUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // null replaces the original receiver and argument, so values used after resuming must
        // already be in these fields.
        return owner.syncDradarioEntries(null, null, this);
    }
}
