/*
 * Saved state for DailyTipUseCase.runAsync. date, goal and stepOwner keep its working values while
 * it is suspended, and each resume calls runAsync again with only this object.
 */
package app.user;

import app.model2.PregnancyGoal;
import java.time.LocalDate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DailyTipContinuation extends ContinuationImpl {
    public final DailyTipUseCase owner;
    public DailyTipUseCase stepOwner;
    public LocalDate date;
    public Object result;
    public int label;
    public PregnancyGoal goal;

    public DailyTipContinuation(DailyTipUseCase dailyTipUseCase, Continuation continuation) {
        super(continuation);
        owner = dailyTipUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
