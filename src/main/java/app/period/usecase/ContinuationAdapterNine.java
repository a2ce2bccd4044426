/*
 * Continuation for IsPeriodOverdueUseCase.runAsync. runAsync takes only this object, so the resume
 * stores the delivered value in result, flags label with bit 31 and calls runAsync on the use case
 * held in the final useCase field.
 */
package app.period.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Resumes IsPeriodOverdueUseCase.runAsync; this object carries only result and label, no saved
 * locals.
 */
public final class ContinuationAdapterNine extends ContinuationImpl {

    public Object result;

    public int label;

    public final IsPeriodOverdueUseCase useCase;

    public ContinuationAdapterNine(IsPeriodOverdueUseCase isPeriodOverdueUseCase, Continuation continuation) {
        super(continuation);
        this.useCase = isPeriodOverdueUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.runAsync(this);
    }
}
