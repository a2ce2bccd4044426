/*
 * Keeps a SymptomsLogViewModel.updateHighlightState call's state across suspensions: a view model
 * reference, a SymptomLog, three flags, the last result and the label.
 */
package app.bbt;

import quiz.SymptomLog;

public final class BbtFetchContinuation extends Cb.c_2 {
    public final SymptomsLogViewModel viewModel;
    public SymptomsLogViewModel viewModelRef;
    public SymptomLog symptomLog;
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public Object result;
    public int label;

    public BbtFetchContinuation(SymptomsLogViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls updateHighlightState again with false and this object; the saved
        // fields carry the rest of the state.
        return SymptomsLogViewModel.updateHighlightState(this.viewModel, false, this);
    }
}
