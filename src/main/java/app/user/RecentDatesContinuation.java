/*
 * Resume point for RecentDatesUseCase.loadRecentDates. It keeps no locals beyond result and label.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecentDatesContinuation extends ContinuationImpl {
    public final RecentDatesUseCase owner;
    public Object result;
    public int label;

    public RecentDatesContinuation(RecentDatesUseCase recentDatesUseCase, Continuation continuation) {
        super(continuation);
        owner = recentDatesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // 0 is passed for the int argument on re-entry, so the original value is not sent again.
        return owner.loadRecentDates(0, this);
    }
}
