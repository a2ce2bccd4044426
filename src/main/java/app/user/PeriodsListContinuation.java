/*
 * Resume point for PeriodsListUseCase.runAsync. It keeps no locals, only result and label, and
 * re-enters runAsync with this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeriodsListContinuation extends ContinuationImpl {
    public final PeriodsListUseCase owner;
    public Object result;
    public int label;

    public PeriodsListContinuation(PeriodsListUseCase periodsListUseCase, Continuation continuation) {
        super(continuation);
        owner = periodsListUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // COROUTINE_SUSPENDED from runAsync passes straight back, which leaves this continuation
        // waiting again.
        return owner.runAsync(this);
    }
}
