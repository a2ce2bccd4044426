/*
 * Holds CalendarWeeksCollector.emit between suspensions. Each resume re-enters emit with a null
 * item, so collector, entries, date, next and value are what carry its state over.
 */
package app.user;

import Yb.j_2;
import java.time.LocalDate;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CalendarWeeksEmitContinuation extends ContinuationImpl {
    public j_2 collector;
    public List entries;
    public final CalendarWeeksCollector owner;
    public LocalDate date;
    public Object next;
    public Object result;
    public Object value;
    public int label;

    public CalendarWeeksEmitContinuation(CalendarWeeksCollector calendarWeeksCollector, Continuation continuation) {
        super(continuation);
        owner = calendarWeeksCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.emit(null, this);
    }
}
