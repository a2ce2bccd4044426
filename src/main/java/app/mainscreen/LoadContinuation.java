/*
 * Resume state for SymptomsViewModel.showTakingPillDelayed; resuming stores the outcome and
 * re-enters that static method with the same view model and this object.
 */
package app.mainscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public Yb.m0_2 state;
   public final SymptomsViewModel viewModel;

   public LoadContinuation(SymptomsViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, letting the method reuse this continuation rather than wrap a
      // new one.
      this.label |= Integer.MIN_VALUE;
      return SymptomsViewModel.showTakingPillDelayed(this.viewModel, this);
   }
}
