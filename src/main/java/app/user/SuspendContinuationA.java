/*
 * Holds the state of ClearActionFlagUseCase.computeNext between suspensions: the step label, the
 * last resumed result and a saved use-case reference. invokeSuspend re-enters computeNext with
 * this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationA extends ContinuationImpl {
    public ClearActionFlagUseCase source;
    public Object result;
    public int label;
    public final ClearActionFlagUseCase owner;

    public SuspendContinuationA(ClearActionFlagUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume, so computeNext reuses this object
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
