/*
 * Continuation frame for CombinedCollector.emit that keeps the resumed result and the
 * state-machine label, so emit can pick up after a suspension.
 */
package app.ui.textfield;

import app.flow.CombinedCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CombinedCollector target;

    public EmitContinuation(CombinedCollector target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    // Stores the resumed result, marks the continuation as resumed and re-enters emit.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed onto the current label, so the step number in the lower bits is
        // kept.
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
