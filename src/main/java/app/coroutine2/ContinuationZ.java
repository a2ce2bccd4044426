/*
 * Keeps the resume value and step label for AppLocalDataSource.getSymptomLogsByIds. On each
 * resumption it stores the value and calls that method again with itself.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationZ
        extends ContinuationImpl {
    public Object result;
    /**
     * The sign bit is OR-ed in on resume, so label 3 reads as -2147483645 and the low bits keep
     * the step.
     */
    public int label;

    public final AppLocalDataSource owner;

    public ContinuationZ(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.getSymptomLogsByIds(null, this);
    }
}
