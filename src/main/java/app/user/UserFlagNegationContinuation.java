/*
 * Resume point for UserFlagNegation.negate. Each resume stores the result, flags label and calls
 * negate with only this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserFlagNegationContinuation extends ContinuationImpl {
    public final UserFlagNegation owner;
    public Object result;
    public int label;

    public UserFlagNegationContinuation(UserFlagNegation userFlagNegation, Continuation continuation) {
        super(continuation);
        owner = userFlagNegation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // COROUTINE_SUSPENDED from negate passes straight back, which leaves this continuation
        // waiting again.
        return owner.negate(this);
    }
}
