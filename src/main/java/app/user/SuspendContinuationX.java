package app.user;

import app.pills.PillType;
import java.time.LocalDate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds updateDradario state, and keeps store, the pill type and the date across the
 * suspension.
 */
public final class SuspendContinuationX extends ContinuationImpl {
    public UpdateDradarioAfterEditUseCase store;
    public final UpdateDradarioAfterEditUseCase owner;
    public PillType request;
    public LocalDate date;
    public Object result;
    public int label;

    public SuspendContinuationX(UpdateDradarioAfterEditUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so updateDradario continues with the saved values.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateDradario(null, this);
    }
}
