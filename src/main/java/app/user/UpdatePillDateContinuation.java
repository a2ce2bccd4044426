/*
 * State of UpdatePillDateUseCase.updatePillDate between suspensions. stepOwner holds a second
 * reference, and each resume re-enters the method with null and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdatePillDateContinuation extends ContinuationImpl {
    public final UpdatePillDateUseCase owner;
    public UpdatePillDateUseCase stepOwner;
    public Object result;
    public int label;

    public UpdatePillDateContinuation(UpdatePillDateUseCase updatePillDateUseCase, Continuation continuation) {
        super(continuation);
        // owner is final, while stepOwner stays null until other code sets it.
        owner = updatePillDateUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.updatePillDate(null, this);
    }
}
