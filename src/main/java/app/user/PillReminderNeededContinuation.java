/*
 * State of PillReminderNeededUseCase.runAsync between suspensions. Each resume stores the value in
 * result, flags label and calls runAsync with this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PillReminderNeededContinuation extends ContinuationImpl {
    public final PillReminderNeededUseCase owner;
    public PillReminderNeededUseCase stepOwner;
    public Object result;
    public int label;

    public PillReminderNeededContinuation(PillReminderNeededUseCase pillReminderNeededUseCase, Continuation continuation) {
        super(continuation);
        // owner is final. stepOwner is a separate mutable reference that stays null until other
        // code sets it.
        owner = pillReminderNeededUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
