/*
 * Continuation for SafeFlowCollector.emitInternal: on resume it saves the result, marks label and
 * calls emitInternal again with itself.
 */
package app.nps.feedback;

import coroutine.Continuation;

import coroutines.ContinuationImpl;

public final class ActionStateMachine extends ContinuationImpl {
    public SafeFlowCollector collector;
    public Object result;
    public int label;
    public final SafeFlowCollector owner;

    public ActionStateMachine(SafeFlowCollector safeFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = safeFlowCollector;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emitInternal takes only the continuation, so the collector field must be filled by the
        // owner before it suspends.
        return this.owner.emitInternal(this);
    }
}
