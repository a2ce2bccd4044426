/*
 * Resumes SymptomMapUseCase.mapSymptoms after a suspension: it keeps the resumed result and resume
 * point, then calls mapSymptoms again with itself and a null input.
 */
package app.cycle;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model2.PregnancyGoal;

public final class PregnancyStateMachine extends ContinuationImpl {
    /**
     * The useCase, entry and pregnancyGoal fields are not set here; mapSymptoms stores them before
     * suspending so they survive to the resume.
     */
    public SymptomMapUseCase useCase;
    public SymptomsDateParams entry;
    public Object result;
    public int label;
    public PregnancyGoal pregnancyGoal;
    public final SymptomMapUseCase owner;

    public PregnancyStateMachine(SymptomMapUseCase symptomMapUseCase, Continuation continuation) {
        super(continuation);
        this.owner = symptomMapUseCase;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapSymptoms(null, this);
    }
}
