/*
 * Keeps ActionCReminderUseCase.computeNext going across suspensions. On each resume the delivered
 * value goes into result, label is flagged, and computeNext runs again with this same object, so
 * its saved step and stepOwner come back with it.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionCReminderContinuation extends ContinuationImpl {
    public final ActionCReminderUseCase owner;
    public ActionCReminderUseCase stepOwner;
    public Object result;
    public int label;

    public ActionCReminderContinuation(ActionCReminderUseCase actionCReminderUseCase, Continuation continuation) {
        super(continuation);
        owner = actionCReminderUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.computeNext(this);
    }
}
