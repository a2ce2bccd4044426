/*
 * Resume point for DeleteSymptomsUseCase.delete. Each resume stores the result, flags label and
 * calls delete with a null argument and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSymptomsContinuation extends ContinuationImpl {
    public final DeleteSymptomsUseCase owner;
    public Object result;
    public int label;

    public DeleteSymptomsContinuation(DeleteSymptomsUseCase deleteSymptomsUseCase, Continuation continuation) {
        super(continuation);
        owner = deleteSymptomsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.delete(null, this);
    }
}
