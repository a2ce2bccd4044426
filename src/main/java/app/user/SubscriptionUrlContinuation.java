/*
 * Resumes SubscriptionUrlProvider.getSubscriptionUrl with only this object. key and savedState are
 * kept between pauses.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionUrlContinuation extends ContinuationImpl {
    public Object savedState;
    public String key;
    public final SubscriptionUrlProvider owner;
    public Object value;
    public int label;

    public SubscriptionUrlContinuation(SubscriptionUrlProvider subscriptionUrlProvider, Continuation continuation) {
        super(continuation);
        owner = subscriptionUrlProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into value, since this class has no result field.
        value = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.getSubscriptionUrl(this);
    }
}
