/*
 * Suspension state for CycleAnalyticsContextUseCase.runAsync. It keeps the owner and date across a
 * pause, and on resume it calls runAsync again with itself.
 */
package app.chat4;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DateContinuation extends ContinuationImpl {
    /**
     * The owner and date are saved here so runAsync can resume after suspending.
     */
    public CycleAnalyticsContextUseCase savedOwner;
    public LocalDate savedDate;
    public Object result;
    /**
     * Holds the step reached inside runAsync; resuming sets the sign bit so the call is seen as a
     * re-entry and not a fresh start.
     */
    public int label;
    public final CycleAnalyticsContextUseCase owner;

    public DateContinuation(CycleAnalyticsContextUseCase cycleAnalyticsContextUseCase, Continuation continuation) {
        super(continuation);
        this.owner = cycleAnalyticsContextUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runAsync(this);
    }
}
