/*
 * Resumes TransformCollector.emit after it suspends, keeping the value delivered on resumption in
 * result.
 */
package app.flow3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSignInContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformCollector collector;

    public ProfileSignInContinuation(TransformCollector transformCollector, Continuation continuation) {
        super(continuation);
        this.collector = transformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks the next emit call as a resumption rather than a fresh
        // emission.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
