/*
 * Coroutine body that syncs a Material 3 date picker to the screen's due date. It sets both the
 * selected day and the shown month from one ViewStateContent, each converted to epoch millis.
 */
package app.pregnancy2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.cycles.DateTimeUtils;
import androidx.compose.material3.DatePickerState;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DatePickerUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatePickerState dateState;
    public final ViewStateContent pickerState;

    public DatePickerUpdater(DatePickerState datePickerState, ViewStateContent viewStateContent, Continuation continuation) {
        super(2, continuation);
        this.dateState = datePickerState;
        this.pickerState = viewStateContent;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Keeps the two references and drops the scope argument, which the body never uses.
        return new DatePickerUpdater(this.dateState, this.pickerState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DatePickerUpdater) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The selected date takes a boxed Long because the picker also accepts no selection; the
        // displayed month takes a plain long.
        this.dateState.setSelectedDateMillis(Long.valueOf(DateTimeUtils.INSTANCE.toEpochMillis(this.pickerState.getDueDate())));
        // Reads the due date again rather than reusing the first result, so getDueDate is called
        // twice per run.
        this.dateState.setDisplayedMonthMillis(DateTimeUtils.INSTANCE.toEpochMillis(this.pickerState.getDueDate()));
        return Unit.INSTANCE;
    }

}
