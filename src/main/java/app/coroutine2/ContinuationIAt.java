/*
 * Keeps the resume value and step label for AppLocalDataSource.getChat. On each resumption it
 * stores the value and calls getChat again with itself as the continuation.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationIAt
        extends ContinuationImpl {
    public Object result;
    /**
     * The sign bit is OR-ed in on resume, so label 1 reads as -2147483647.
     */
    public int label;

    public final AppLocalDataSource owner;
    public AppLocalDataSource savedOwner;

    public ContinuationIAt(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.getChat(0, this);
    }
}
