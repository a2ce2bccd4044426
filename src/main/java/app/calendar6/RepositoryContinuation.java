/*
 * Frame for the suspended static HomeCalendarViewModel.loadCalendarMonths, carrying two
 * LinkedHashMap references across the suspension. On resume, invokeSuspend records the outcome,
 * sets the top bit of label, and calls loadCalendarMonths again with the same view model and
 * itself.
 */
package app.calendar6;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class RepositoryContinuation extends ContinuationImpl {
    public LinkedHashMap cache;
    public LinkedHashMap pending;
    public int label;
    public Object result;
    public final HomeCalendarViewModel repository;

    public RepositoryContinuation(HomeCalendarViewModel homeCalendarViewModel, Continuation continuation) {
        super(continuation);
        this.repository = homeCalendarViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return HomeCalendarViewModel.loadCalendarMonths(this.repository, this);
    }
}
