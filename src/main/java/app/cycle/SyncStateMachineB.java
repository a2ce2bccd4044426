/*
 * Resumes PeriodSyncUseCase.computeNext, which takes no input but the continuation, so its saved
 * data lives here in useCase and value.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStateMachineB extends ContinuationImpl {
    public PeriodSyncUseCase useCase;
    /**
     * useCase and value are not set in this class; computeNext writes them before suspending and
     * reads them back on resume.
     */
    public Object value;
    public Object result;
    public int label;
    public final PeriodSyncUseCase owner;

    public SyncStateMachineB(PeriodSyncUseCase periodSyncUseCase, Continuation continuation) {
        super(continuation);
        this.owner = periodSyncUseCase;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
