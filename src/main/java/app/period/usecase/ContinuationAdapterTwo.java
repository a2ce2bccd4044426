/*
 * Saved state for CycleCheckTask.computeNext. task and the Iterator it survive the pause, and a
 * resume stores the delivered value in result, flags label and calls computeNext with this object
 * alone.
 */
package app.period.usecase;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterTwo extends ContinuationImpl {
    public CycleCheckTask task;

    public Iterator it;

    public Object result;

    public int label;

    public final CycleCheckTask owner;

    public ContinuationAdapterTwo(CycleCheckTask cycleValidationStep, Continuation continuation) {
        super(continuation);
        this.owner = cycleValidationStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
