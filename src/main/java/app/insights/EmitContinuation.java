/*
 * Continuation object for SwitchingCollector.emit. It keeps the resumed result, a label and a
 * collector slot next to the collector that created it. Resuming re-enters that collector's emit
 * with this same object.
 */
package app.insights;

import coroutine.Continuation;
import coroutines.ContinuationImpl;
import flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public final SwitchingCollector switchingCollector;

    public EmitContinuation(SwitchingCollector switchingCollector, Continuation continuation) {
        super(continuation);
        this.switchingCollector = switchingCollector;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on re-entry, so the resumed emit works only from what this
        // object holds.
        return switchingCollector.emit(null, this);
    }
}
