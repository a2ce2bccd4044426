/*
 * Resume point for ShouldShowPromptUseCase.runAsync. Each resume stores the result, flags label
 * and calls runAsync with only this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShouldShowPromptContinuation extends ContinuationImpl {
    public final ShouldShowPromptUseCase owner;
    public Object result;
    public int label;

    public ShouldShowPromptContinuation(ShouldShowPromptUseCase shouldShowPromptUseCase, Continuation continuation) {
        super(continuation);
        // The caller's continuation, resumed after runAsync returns without suspending.
        owner = shouldShowPromptUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
