/*
 * Saves the state of GetContentUseCase.getContent across suspensions. It keeps the step label, the
 * resumed result, a use-case reference and the key string, so the lookup resumes where it stopped.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationAa extends ContinuationImpl {
    public GetContentUseCase store;
    public final GetContentUseCase owner;
    public String key;
    public Object result;
    public int label;

    public SuspendContinuationAa(GetContentUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null argument stands in for the original input. The resumed call reads the saved key
        // from this object.
        return this.owner.getContent(null, this);
    }
}
