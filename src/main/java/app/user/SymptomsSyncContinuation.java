/*
 * Resume point for SymptomsSyncUseCase.syncSymptoms. Each resume stores the result, flags label
 * and calls syncSymptoms with null and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SymptomsSyncContinuation extends ContinuationImpl {
    public final SymptomsSyncUseCase owner;
    public Object result;
    public int label;

    public SymptomsSyncContinuation(SymptomsSyncUseCase symptomsSyncUseCase, Continuation continuation) {
        super(continuation);
        owner = symptomsSyncUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // The original argument is not resent, so only result and label carry over.
        return owner.syncSymptoms(null, this);
    }
}
