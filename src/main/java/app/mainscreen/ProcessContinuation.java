/*
 * Resume state for SymptomsViewModel.sendDayAnalytics: on resume it records the outcome and
 * re-enters that method through viewModel with this object; L$0 to L$2 hold values that method
 * keeps across suspension.
 */
package app.mainscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
   public SymptomsViewModel L$0;
   public Object L$1;
   public Object L$2;
   public int label;
   public Object result;
   public final SymptomsViewModel viewModel;

   public ProcessContinuation(SymptomsViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags this re-entry as a resume.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.sendDayAnalytics(null, this);
   }
}
