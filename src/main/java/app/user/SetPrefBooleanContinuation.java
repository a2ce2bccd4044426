/*
 * Resume point for SetPrefBooleanUseCase.execute. It keeps only result and label.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetPrefBooleanContinuation extends ContinuationImpl {
    public final SetPrefBooleanUseCase owner;
    public Object result;
    public int label;

    public SetPrefBooleanContinuation(SetPrefBooleanUseCase setPrefBooleanUseCase, Continuation continuation) {
        super(continuation);
        owner = setPrefBooleanUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // false is passed for the boolean argument on re-entry, whatever the caller first passed
        // in.
        return owner.execute(false, this);
    }
}
