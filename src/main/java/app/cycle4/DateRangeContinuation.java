/*
 * Keeps a start date, an end date and a PregnancyGoal across suspensions of
 * CycleRepository.getCycleDayInfo. On resume it records the incoming value, sets the top bit of
 * label and calls getCycleDayInfo with two nulls and this object.
 */
package app.cycle4;

import app.model2.PregnancyGoal;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.time.LocalDate;

// DateRangeContinuation
public final class DateRangeContinuation extends ContinuationImpl {
    /**
     * savedStart, savedEnd and savedType are public and untouched here, so only the owner's code
     * reads and writes them.
     */
    public LocalDate savedEnd;
    public PregnancyGoal savedType;
    public LocalDate savedStart;
    public int label;
    public Object result;
    public final CycleRepository owner;

    public DateRangeContinuation(CycleRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.getCycleDayInfo(null, null, this);
    }
}
