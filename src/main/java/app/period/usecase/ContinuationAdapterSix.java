/*
 * Continuation for FindCycleForDateUseCase.execute: a resume stores the delivered value in result,
 * flags label and calls execute on the final owner.
 */
package app.period.usecase;

import java.time.LocalDate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Keeps date while FindCycleForDateUseCase.execute is suspended.
 */
public final class ContinuationAdapterSix extends ContinuationImpl {

    public Object result;

    public int label;

    public LocalDate date;

    public final FindCycleForDateUseCase owner;

    public ContinuationAdapterSix(FindCycleForDateUseCase findCycleForDateUseCase, Continuation continuation) {
        super(continuation);
        this.owner = findCycleForDateUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // execute gets null as its argument, so a date needed after the pause must come from the
        // date field.
        return this.owner.execute(null, this);
    }
}
