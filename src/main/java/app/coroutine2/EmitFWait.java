/*
 * Keeps the resume value and step label for MappingCollector.emit. On each resumption it stores
 * the value and calls emit again with itself.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitFWait
        extends ContinuationImpl {
    public Object result;
    /**
     * Bit 31 is OR-ed in on resume, so label 2 reads as -2147483646.
     */
    public int label;

    public final MappingCollector owner;

    public EmitFWait(MappingCollector owner, Continuation completion) {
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
