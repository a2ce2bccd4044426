/*
 * Resume point for DateFilteringCollector.emit. It carries no locals, only the delivered result
 * and the flagged step label.
 */
package app.user;

import app.cycle4.DateFilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DateFilteringEmitContinuation1 extends ContinuationImpl {
    public final DateFilteringCollector owner;
    public Object result;
    public int label;

    public DateFilteringEmitContinuation1(DateFilteringCollector dateFilteringCollector, Continuation continuation) {
        super(continuation);
        owner = dateFilteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // On re-entry emit gets null instead of the original value, so only result and label carry
        // anything over.
        return owner.emit(null, this);
    }
}
