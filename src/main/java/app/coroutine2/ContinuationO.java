/*
 * Keeps the resume value and step label for AppLocalDataSource.getCourseVideo. On each resumption
 * it stores the value and calls getCourseVideo again with itself.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationO
        extends ContinuationImpl {
    /**
     * Holds whatever resumeWith hands to invokeSuspend, which can be a plain value or a failure.
     */
    public Object result;
    public int label;

    public final AppLocalDataSource owner;

    public ContinuationO(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.getCourseVideo(null, this);
    }
}
