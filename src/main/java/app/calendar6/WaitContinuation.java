/*
 * Resume frame for CycleScreenKt.scrollIntoBounds. It keeps the outcome in result, sets the top
 * bit of label, and calls scrollIntoBounds again with null and zero arguments and itself, saving
 * no other state.
 */
package app.calendar6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class WaitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public WaitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return CycleScreenKt.scrollIntoBounds(null, null, 0, 0, 0, this);
    }
}
