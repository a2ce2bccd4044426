/*
 * Continuation for SymptomsUpdateUseCase.computeNext: on resume it stores the result, marks label
 * and calls computeNext again with only itself.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStateMachine extends ContinuationImpl {
    /**
     * The useCase field is not written here; computeNext fills it before suspending so it can be
     * read on resume.
     */
    public SymptomsUpdateUseCase useCase;
    public Object result;
    public int label;
    public final SymptomsUpdateUseCase owner;

    public SyncStateMachine(SymptomsUpdateUseCase symptomsUpdateUseCase, Continuation continuation) {
        super(continuation);
        this.owner = symptomsUpdateUseCase;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
