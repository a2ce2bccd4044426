/*
 * Holds the suspended state of OnboardingViewModel.showGaidDialogAfterDelay. On resume it stores
 * the incoming result and calls that function again with itself, so the function can read label
 * and result to continue where it stopped.
 */
package onboarding2;

import coroutine.Continuation;
import coroutines.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
   public OnboardingViewModel savedViewModel;
   public Object result;
   public int label;
   public final OnboardingViewModel flow;

   public ContinuationWrapper(OnboardingViewModel viewModel, Continuation completion) {
      super(completion);
      this.flow = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      return OnboardingViewModel.showGaidDialogAfterDelay(this.flow, this);
   }
}
