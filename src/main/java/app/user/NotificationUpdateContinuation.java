/*
 * Resume point for NotificationUpdateUseCase.invoke. Each resume stores the result, flags label
 * and calls invoke with null and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationUpdateContinuation extends ContinuationImpl {
    public final NotificationUpdateUseCase owner;
    public Object result;
    public int label;

    public NotificationUpdateContinuation(NotificationUpdateUseCase notificationUpdateUseCase, Continuation continuation) {
        // The caller's continuation, resumed once invoke returns without suspending.
        super(continuation);
        owner = notificationUpdateUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.invoke(null, this);
    }
}
