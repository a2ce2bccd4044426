package app.cycle;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DateStateMachine extends ContinuationImpl {
    public DaySymptomsUseCase useCase;
    public LocalDate firstDate;
    public LocalDate secondDate;
    public Object result;
    public int label;
    public final DaySymptomsUseCase owner;

    public DateStateMachine(DaySymptomsUseCase daySymptomsUseCase, Continuation continuation) {
        super(continuation);
        this.owner = daySymptomsUseCase;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only result and label are written in this class; useCase, firstDate and secondDate are
        // left for execute to fill.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
