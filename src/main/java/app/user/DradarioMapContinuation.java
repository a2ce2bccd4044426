package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of DradarioMapUseCase.buildDradarioMap; typeOnly keeps the flag across
 * a suspension.
 */
public final class DradarioMapContinuation extends ContinuationImpl {
    public final DradarioMapUseCase owner;
    public Object result;
    public boolean typeOnly;
    public int label;

    public DradarioMapContinuation(DradarioMapUseCase dradarioMapUseCase, Continuation continuation) {
        super(continuation);
        owner = dradarioMapUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // false replaces the original flag, so the saved typeOnly field must be used after
        // resuming.
        return owner.buildDradarioMap(false, this);
    }
}
