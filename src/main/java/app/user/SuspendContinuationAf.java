/*
 * Keeps the state of SyncActiveObUsersUseCase.syncUsers across suspensions. Beside the label and
 * the result, it stores a use-case reference and a Map that must survive until the next step.
 */
package app.user;

import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationAf extends ContinuationImpl {
    public SyncActiveObUsersUseCase store;
    public Map map;
    public Object result;
    public int label;
    public final SyncActiveObUsersUseCase owner;

    public SuspendContinuationAf(SyncActiveObUsersUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the label marks a resume. syncUsers takes no input, so only this object is
        // passed back.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncUsers(this);
    }
}
