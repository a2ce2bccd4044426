/*
 * Saved state for a suspended LocalNotificationProvider.hasPendingCards call. On resume,
 * invokeSuspend puts the delivered value in result, flags label and passes this same object back
 * to hasPendingCards, which takes no other argument.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterEighteen extends ContinuationImpl {

    public Object result;

    public int label;

    public final LocalNotificationProvider owner;

    public ContinuationAdapterEighteen(LocalNotificationProvider localNotificationsScheduler, Continuation continuation) {
        super(continuation);
        this.owner = localNotificationsScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 flags the resume; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasPendingCards(this);
    }
}
