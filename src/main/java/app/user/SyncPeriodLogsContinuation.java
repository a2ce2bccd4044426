/*
 * State of SyncPeriodLogsUseCase.syncLogs between suspensions. items and stepOwner hold its
 * values, and each resume re-enters syncLogs with a null argument and this object.
 */
package app.user;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPeriodLogsContinuation extends ContinuationImpl {
    public final SyncPeriodLogsUseCase owner;
    public SyncPeriodLogsUseCase stepOwner;
    public Object result;
    public int label;
    /**
     * Because syncLogs gets null on re-entry, items is where a list from before the pause remains.
     */
    public List items;

    public SyncPeriodLogsContinuation(SyncPeriodLogsUseCase syncPeriodLogsUseCase, Continuation continuation) {
        super(continuation);
        owner = syncPeriodLogsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.syncLogs(null, this);
    }
}
