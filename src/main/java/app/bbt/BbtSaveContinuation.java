/*
 * Keeps a SymptomsLogViewModel.shouldSetFirstHighlightFree call's state across suspensions: a view
 * model reference, an int count, the last result and the label.
 */
package app.bbt;

public final class BbtSaveContinuation extends Cb.c_2 {
    public final SymptomsLogViewModel viewModel;
    public SymptomsLogViewModel viewModelRef;
    public int count;
    public Object result;
    public int label;

    public BbtSaveContinuation(SymptomsLogViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls shouldSetFirstHighlightFree again with the view model and this object.
        return SymptomsLogViewModel.shouldSetFirstHighlightFree(this.viewModel, this);
    }
}
