/*
 * Continuation for FlowStage.emit that saves the resumed result, marks label and calls emit again
 * with a null value and itself.
 */
package app.nps.feedback;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import calendar2.FlowStage;

public final class EmitActionStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStage owner;

    public EmitActionStateMachine(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.owner = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the resume point stored in the low bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
