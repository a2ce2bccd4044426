/*
 * Frame kept while SampleEmitter.emit is suspended. When resumed, it saves the outcome in result,
 * sets the top bit of label to record the resume, and calls emit again with null and this frame.
 */
package app.calendar6;

import calendar2.SampleEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class ReadEmitContinuation extends ContinuationImpl {
    public final SampleEmitter emitter;
    public Object result;
    public int label;

    public ReadEmitContinuation(SampleEmitter sampleEmitter, Continuation completion) {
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
