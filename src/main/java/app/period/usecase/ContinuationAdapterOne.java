/*
 * Continuation for AddPeriodAction.addPeriod with no saved locals. The resume keeps the value in
 * result, sets bit 31 of label and re-enters addPeriod with null and this object.
 */
package app.period.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterOne extends ContinuationImpl {
    public Object result;

    public int label;

    public final AddPeriodAction owner;

    public ContinuationAdapterOne(AddPeriodAction addPeriodAction, Continuation continuation) {
        super(continuation);
        this.owner = addPeriodAction;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addPeriod(null, this);
    }

}
