/*
 * Resume point for CombinedCollector.emit. It holds only the delivered result and the step label.
 */
package app.user;

import app.flow.CombinedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CombinedCollectorEmitContinuation1 extends ContinuationImpl {
    public final CombinedCollector owner;
    public Object result;
    public int label;

    public CombinedCollectorEmitContinuation1(CombinedCollector combinedCollector, Continuation continuation) {
        super(continuation);
        owner = combinedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // Setting bit 31 keeps the step in the low bits. For example, a label of 1 becomes
        // 0x80000001 before emit runs again with a null value.
        return owner.emit(null, this);
    }
}
