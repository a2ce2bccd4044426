/*
 * Resume point for UserSessionUseCase.invoke. Each resume records the result, flags label and
 * calls invoke with null and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSessionContinuation extends ContinuationImpl {
    public final UserSessionUseCase owner;
    public Object result;
    public int label;

    public UserSessionContinuation(UserSessionUseCase userSessionUseCase, Continuation continuation) {
        super(continuation);
        owner = userSessionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // The original argument is not resent, so only result and label carry over.
        return owner.invoke(null, this);
    }
}
