/*
 * Carries the state of SyncUserOnSignInUseCase.onUserAuthenticated across its suspensions. The
 * several object, string and flag fields keep intermediate values alive between steps, beside the
 * usual label and result.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationAb extends ContinuationImpl {
    public Object value;
    public Object payload;
    public Object source;
    public String tag;
    public String title;
    public boolean flag;
    public final SyncUserOnSignInUseCase owner;
    public String name;
    public String summary;
    public Object result;
    public int label;

    public SuspendContinuationAb(SyncUserOnSignInUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells onUserAuthenticated that this is a resume. It then continues from
        // label and the saved fields rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onUserAuthenticated(null, this);
    }
}
