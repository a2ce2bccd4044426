/*
 * Suspended state of GetBbtTemperatureUseCase.getBbtTemperature. date is held across the pause,
 * and each resume goes back through that method with this object.
 */
package app.user;

import java.time.LocalDate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BbtTemperatureContinuation extends ContinuationImpl {
    public final GetBbtTemperatureUseCase owner;
    public LocalDate date;
    public Object result;
    public Object value;
    public int label;

    public BbtTemperatureContinuation(GetBbtTemperatureUseCase getBbtTemperatureUseCase, Continuation continuation) {
        super(continuation);
        owner = getBbtTemperatureUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here the resumed value is written to value, not to result, which invokeSuspend leaves as
        // it is.
        value = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.getBbtTemperature(null, this);
    }
}
