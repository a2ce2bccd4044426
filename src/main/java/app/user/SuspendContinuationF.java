/*
 * Keeps the state of RegisterPushTokenUseCase.computeNext between suspensions. It holds the label,
 * the resumed result and one intermediate value that the next step still needs.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationF extends ContinuationImpl {
    public final RegisterPushTokenUseCase owner;
    public Object value;
    public Object result;
    public int label;

    public SuspendContinuationF(RegisterPushTokenUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resume. computeNext then restores its saved value and
        // continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
