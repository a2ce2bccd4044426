/*
 * Resume state for SymptomsViewModel.loadAnalyticsParams; resuming records the outcome and
 * re-enters that static method with the view model and itself. results and entries are
 * insertion-ordered maps kept across suspension.
 */
package app.mainscreen;

import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultsLoadContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public LinkedHashMap results;
   public LinkedHashMap entries;
   public final SymptomsViewModel viewModel;

   public ResultsLoadContinuation(SymptomsViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume.
      this.label |= Integer.MIN_VALUE;
      return SymptomsViewModel.loadAnalyticsParams(this.viewModel, this);
   }
}
