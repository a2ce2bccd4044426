package app.period.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Keeps the use case and the CycleWindow in progress while execute is suspended.
 */
public final class ContinuationAdapterFive extends ContinuationImpl {

    public Object result;

    public int label;

    public AddPeriodUseCase useCase;

    public CycleWindow window;

    public final AddPeriodUseCase owner;

    public ContinuationAdapterFive(AddPeriodUseCase addPeriodUseCase, Continuation continuation) {
        super(continuation);
        this.owner = addPeriodUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // execute is re-entered with null, so the window has to come from this object.
        return this.owner.execute(null, this);
    }
}
