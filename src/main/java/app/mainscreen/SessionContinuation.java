/*
 * Resume state for MainScreenViewModel.handleAction: on resume it stores the outcome and re-enters
 * that static method with viewModel and this object, whose L$0 and L$1 slots carry a view model
 * and a string across suspension.
 */
package app.mainscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
   public MainScreenViewModel L$0;
   public String L$1;
   public int label;
   public Object result;
   public final MainScreenViewModel viewModel;

   public SessionContinuation(MainScreenViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return MainScreenViewModel.handleAction(this.viewModel, null, this);
   }
}
