/*
 * Keeps the resume value and step label for AppLocalDataSource.getUnsyncedPregnancies. On each
 * resumption it stores the value and calls that method again with itself.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationX
        extends ContinuationImpl {
    public Object result;
    /**
     * Bit 31 is OR-ed in on resume, so label 1 reads as -2147483647 and the low bits keep the
     * step.
     */
    public int label;

    public final AppLocalDataSource owner;

    public ContinuationX(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.getUnsyncedPregnancies(this);
    }
}
