/*
 * Resumes IsDradarioReminderDue.invoke. Because invoke takes only a continuation, result and the
 * flagged label are everything it receives on re-entry.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of IsDradarioReminderDue.invoke; count and stepOwner survive a suspension.
 */
public final class DradarioReminderDueContinuation extends ContinuationImpl {
    public final IsDradarioReminderDue owner;
    public IsDradarioReminderDue stepOwner;
    public Object result;
    public int label;
    public int count;

    public DradarioReminderDueContinuation(IsDradarioReminderDue isDradarioReminderDue, Continuation continuation) {
        // The continuation passed in here belongs to the caller. ContinuationImpl resumes it with
        // the final value from invoke.
        super(continuation);
        owner = isDradarioReminderDue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.invoke(this);
    }
}
