package app.pregnancy2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.cycles.DateTimeUtils;
import app.ui.DatePickerBase;
import app.ui.DatePickerOutput;

import U.a1_2;

import Vb.H_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Copies pickerState.dueDate into the date picker state each time it is launched; the scope
 * argument is ignored.
 */
public final class DatePickerUpdater extends SuspendLambda implements Function2 {
    public final a1_2 dateState;
    public final ViewStateContent pickerState;

    public DatePickerUpdater(a1_2 datePickerState, ViewStateContent viewStateContent, Ab.a_2 continuation) {
        super(2, continuation);
        this.dateState = datePickerState;
        this.pickerState = viewStateContent;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 continuation) {
        // Only the two captured states carry over to the new instance.
        return new DatePickerUpdater(this.dateState, this.pickerState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DatePickerUpdater) create((H_2) coroutineScope, (Ab.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(obj);
        ((DatePickerOutput) this.dateState).setValue(new Long(DateTimeUtils.toEpochMillis(this.pickerState.dueDate)));
        ((DatePickerBase) this.dateState).setMillis(DateTimeUtils.toEpochMillis(this.pickerState.dueDate));
        // Completes without suspending once both picker writes are done.
        return Unit.INSTANCE;
    }

}
