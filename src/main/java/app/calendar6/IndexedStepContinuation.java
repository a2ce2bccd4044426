/*
 * Saved frame for a suspended DelayedEmitter.emitAfterDelay, which also keeps an index and a
 * DelayedEmitter reference across the suspension. invokeSuspend stores the outcome, sets the top
 * bit of label, and re-enters emitAfterDelay with 0 and itself.
 */
package app.calendar6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class IndexedStepContinuation extends ContinuationImpl {
    public DelayedEmitter cachedStep;
    public int index;
    public final DelayedEmitter owner;
    public Object result;
    public int label;

    public IndexedStepContinuation(DelayedEmitter delayedEmitter, Continuation completion) {
        super(completion);
        this.owner = delayedEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.owner.emitAfterDelay(0, this);
    }
}
