/*
 * Keeps the resume value and step label for AppLocalDataSource.updateUserBodyMetrics. On each
 * resumption it calls that method again with itself as the continuation.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailViewModelFactory
        extends ContinuationImpl {
    public Object result;
    /**
     * Bit 31 is OR-ed in on resume, so label 1 reads as -2147483647.
     */
    public int label;
    /**
     * This field and startY are floats that invokeSuspend never writes.
     */
    public float startX;
    public float startY;

    public final AppLocalDataSource owner;
    public AppLocalDataSource savedOwner;

    public DetailViewModelFactory(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.updateUserBodyMetrics(0.0f, 0.0f, this);
    }
}
