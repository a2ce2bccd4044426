/*
 * State of PillReminderCheckUseCase.runAsync between suspensions. stepOwner keeps a second
 * reference to the use case, and each resume calls runAsync with only this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PillReminderCheckContinuation extends ContinuationImpl {
    public final PillReminderCheckUseCase owner;
    public PillReminderCheckUseCase stepOwner;
    public Object result;
    public int label;

    public PillReminderCheckContinuation(PillReminderCheckUseCase pillReminderCheckUseCase, Continuation continuation) {
        super(continuation);
        // owner never changes after this, while stepOwner starts null.
        owner = pillReminderCheckUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
