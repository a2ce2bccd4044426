/*
 * Frame for a suspended HomeCalendarViewModel.logSymptomsClick, holding two values and a view
 * model reference through the suspension. invokeSuspend saves the outcome, flags label with its
 * top bit, and re-enters logSymptomsClick on the owner with null and this frame.
 */
package app.calendar6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class RepositoryStepContinuation extends ContinuationImpl {
    public Object first;
    public int label;
    public final HomeCalendarViewModel owner;
    public HomeCalendarViewModel repository;
    public Object result;
    public Object second;

    public RepositoryStepContinuation(HomeCalendarViewModel homeCalendarViewModel, Continuation continuation) {
        super(continuation);
        this.owner = homeCalendarViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.owner.logSymptomsClick(null, this);
    }
}
