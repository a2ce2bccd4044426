/*
 * Holds GetHighlightsByIdsUseCase.runAsync across suspensions. stepOwner keeps a reference to the
 * use case, and each resume re-enters runAsync with result stored and label flagged.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HighlightsByIdsContinuation extends ContinuationImpl {
    public final GetHighlightsByIdsUseCase owner;
    public GetHighlightsByIdsUseCase stepOwner;
    public Object result;
    public int label;

    public HighlightsByIdsContinuation(GetHighlightsByIdsUseCase getHighlightsByIdsUseCase, Continuation continuation) {
        // owner is final, while stepOwner starts null until other code sets it.
        super(continuation);
        owner = getHighlightsByIdsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
