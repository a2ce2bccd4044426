/*
 * Holds the state of UpdatePreferencesUseCase.updatePreferences while it is suspended. It records
 * the step label and the value or failure produced by the awaited operation.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationI extends ContinuationImpl {
    public Object result;
    public int label;
    public final UpdatePreferencesUseCase owner;

    public SuspendContinuationI(UpdatePreferencesUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flagged label marks a resume, so updatePreferences continues at its saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePreferences(null, this);
    }
}
