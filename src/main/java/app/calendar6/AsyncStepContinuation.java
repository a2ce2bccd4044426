/*
 * Saved frame for a suspended CalendarEventCollector.collectEvent call. On resume, invokeSuspend
 * stores the outcome in result, sets the top bit of label to flag the resume, and re-enters
 * collectEvent with a null argument and this frame.
 */
package app.calendar6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.IntCompanionObject;

public final class AsyncStepContinuation extends ContinuationImpl {
    public final CalendarEventCollector target;
    public CalendarEventCollector previous;
    public int label;
    public Object result;

    public AsyncStepContinuation(CalendarEventCollector calendarEventCollector, Continuation continuation) {
        super(continuation);
        this.target = calendarEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.target.collectEvent(null, this);
    }
}
