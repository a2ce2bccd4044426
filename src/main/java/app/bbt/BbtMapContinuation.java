/*
 * Keeps a SymptomsLogViewModel.buildElementAnalytics call's state across suspensions: the view
 * model, an input and an output LinkedHashMap, the last result and the label.
 */
package app.bbt;

import java.util.LinkedHashMap;

public final class BbtMapContinuation extends Cb.c_2 {
    public final SymptomsLogViewModel viewModel;
    public LinkedHashMap inputMap;
    public LinkedHashMap outputMap;
    public Object result;
    public int label;

    public BbtMapContinuation(SymptomsLogViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls buildElementAnalytics again with this object; the two maps carry the
        // partial work.
        return this.viewModel.buildElementAnalytics(this);
    }
}
