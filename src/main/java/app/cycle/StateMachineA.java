/*
 * Continuation for SaveSymptomsUseCase.saveSymptoms that stores the resumed result, marks label as
 * a resume and calls saveSymptoms again with itself.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineA extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveSymptomsUseCase owner;

    public StateMachineA(SaveSymptomsUseCase saveSymptomsUseCase, Continuation continuation) {
        super(continuation);
        this.owner = saveSymptomsUseCase;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The input argument is null, so on resume saveSymptoms relies on state saved with this
        // object.
        return this.owner.saveSymptoms(null, this);
    }
}
