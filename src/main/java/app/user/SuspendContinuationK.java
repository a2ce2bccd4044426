/*
 * Keeps the state of SyncUserAfterSignInUseCase.process across suspensions. Three strings, an
 * object and a use-case reference stay alive between steps, together with the label and the
 * result.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationK extends ContinuationImpl {
    public Object value;
    public String name;
    public String tag;
    public SyncUserAfterSignInUseCase store;
    public String title;
    public Object result;
    public int label;
    public final SyncUserAfterSignInUseCase owner;

    public SuspendContinuationK(SyncUserAfterSignInUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals a resume. process then restores its saved strings and value and
        // continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
