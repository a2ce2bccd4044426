/*
 * Keeps a SymptomsLogViewModel.logSelectedSymptoms call's state across suspensions: the source and
 * target maps, an iterator with its current key, three saved values, the last result and the
 * label.
 */
package app.bbt;

import java.util.Iterator;
import java.util.Map;

public final class BbtStateContinuation extends Cb.c_2 {
    public final SymptomsLogViewModel viewModel;
    public SymptomsLogViewModel viewModelRef;
    public Map sourceMap;
    public Map targetMap;
    public Iterator iterator;
    public String key;
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object result;
    public int label;

    public BbtStateContinuation(SymptomsLogViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls logSelectedSymptoms again with null and this object; the iterator and
        // key let the loop go on where it stopped.
        return SymptomsLogViewModel.logSelectedSymptoms(this.viewModel, null, this);
    }
}
