/*
 * Resume frame for SampleEmitter.emit. The step's result or failure goes into result, label gains
 * its top bit as the resume mark, and emit is called again with null and this frame.
 */
package app.calendar6;

import calendar2.SampleEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class EmitPassContinuation extends ContinuationImpl {
    public final SampleEmitter emitter;
    public Object result;
    public int label;

    public EmitPassContinuation(SampleEmitter sampleEmitter, Continuation completion) {
        super(completion);
        this.emitter = sampleEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
