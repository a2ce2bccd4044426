/*
 * Keeps the resume value and step label for AppLocalDataSource.getMedicalExpertById. On each
 * resumption it stores the value and calls that method again with itself.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationT
        extends ContinuationImpl {
    public Object result;
    /**
     * Bit 31 is OR-ed in on resume, so label 0 reads as -2147483648 and label 1 as -2147483647.
     */
    public int label;

    public final AppLocalDataSource owner;

    public ContinuationT(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.getMedicalExpertById(null, this);
    }
}
