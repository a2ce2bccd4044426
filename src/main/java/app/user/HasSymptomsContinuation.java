/*
 * State of HasSymptomsUseCase.runAsync between suspensions. stepOwner holds a second reference to
 * the use case, and each resume calls runAsync with only this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasSymptomsContinuation extends ContinuationImpl {
    public final HasSymptomsUseCase owner;
    public HasSymptomsUseCase stepOwner;
    public Object result;
    public int label;

    public HasSymptomsContinuation(HasSymptomsUseCase hasSymptomsUseCase, Continuation continuation) {
        super(continuation);
        owner = hasSymptomsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.runAsync(this);
    }
}
