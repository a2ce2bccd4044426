package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of OrderTrackingUseCase.invoke.
 */
public final class OrderTrackingContinuation extends ContinuationImpl {
    public final OrderTrackingUseCase owner;
    public Object result;
    public int label;

    public OrderTrackingContinuation(OrderTrackingUseCase orderTrackingUseCase, Continuation continuation) {
        super(continuation);
        owner = orderTrackingUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // invoke takes only the continuation, so resuming needs nothing beyond this object.
        return owner.invoke(this);
    }
}
