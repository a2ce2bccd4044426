/*
 * Continuation object for a suspended refresh call: each resume writes the delivered value to
 * result, sets bit 31 of label and calls refresh with a null argument and this object.
 */
package app.notifications;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Resumes DradarioViewModel.refresh; viewModel is stored for use after the suspension point.
 */
public final class ContinuationAdapterThirteen extends ContinuationImpl {
    public Object result;

    public int label;

    public DradarioViewModel viewModel;

    public final DradarioViewModel owner;

    public ContinuationAdapterThirteen(DradarioViewModel dradarioViewModel, Continuation continuation) {
        super(continuation);
        this.owner = dradarioViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the flag bit changes; the step stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
