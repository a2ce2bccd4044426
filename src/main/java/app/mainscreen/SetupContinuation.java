/*
 * Resume state for SymptomsViewModel.loadDayState: on resume it records the outcome and re-enters
 * that static method with the view model and this object. I$0 and L$0 to L$4 carry an int and
 * several references across suspension.
 */
package app.mainscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupContinuation extends ContinuationImpl {
   public int I$0;
   public SymptomsViewModel L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public fe.l_2 L$4;
   public int label;
   public Object result;
   public final SymptomsViewModel viewModel;

   public SetupContinuation(SymptomsViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return SymptomsViewModel.loadDayState(this.viewModel, null, this);
   }
}
