/*
 * Resumes DeleteHealthLogsUseCase.deleteLogsForDate after it suspends, saving the result and
 * flagging label before calling the method again with this continuation.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineB extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteHealthLogsUseCase owner;

    public StateMachineB(DeleteHealthLogsUseCase deleteHealthLogsUseCase, Continuation continuation) {
        super(continuation);
        this.owner = deleteHealthLogsUseCase;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the low bits of label, the resume point, are left as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteLogsForDate(null, this);
    }
}
