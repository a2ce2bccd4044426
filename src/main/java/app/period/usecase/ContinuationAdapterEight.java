package app.period.usecase;

import java.time.LocalDate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Saved state for GetPregnancyInfoUseCase.runAsync; the untyped slots and the two dates hold
 * intermediate values between suspension points.
 */
public final class ContinuationAdapterEight extends ContinuationImpl {
    public Object source;

    public Object current;

    public Object previous;

    public Object pending;

    public LocalDate date;

    public LocalDate otherDate;

    public Object result;

    public int label;

    public final GetPregnancyInfoUseCase owner;

    public ContinuationAdapterEight(GetPregnancyInfoUseCase getPregnancyInfoUseCase, Continuation continuation) {
        super(continuation);
        this.owner = getPregnancyInfoUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result=obj;
        this.label|=Integer.MIN_VALUE;
        // runAsync takes only this continuation, so every input comes back through these fields.
        return this.owner.runAsync(this);
    }
}
