/*
 * Keeps the resume value and step label for FlowEmitter.emit. On each resumption it stores the
 * value and calls emit again with itself as the continuation.
 */
package app.coroutine2;

import app.flow2.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitPProceed
        extends ContinuationImpl {
    public Object result;
    /**
     * The sign bit is OR-ed in on resume, so label 1 reads as -2147483647.
     */
    public int label;

    public final FlowEmitter owner;

    public EmitPProceed(FlowEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.emit(null, this);
    }
}
