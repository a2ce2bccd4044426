/*
 * Runs one back step in the onboarding flow as a coroutine body that returns without suspending.
 * It reads the current screen from the view model's queue and clears dradario data when that
 * screen is BirthControl. Then, if a previous screen exists and the current one permits return, it
 * moves the index back by one, persists it, emits a BackEvent, re-saves the flow when the new
 * screen is BirthControl, and refreshes progress. All state lives in the view model passed at
 * construction.
 */
package onboarding2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.onboarding7.ObFlow;
import app.onboarding7.OnboardingScreen;
import events.BackEvent;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class BackNavigationSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OnboardingViewModel navigator;

   public BackNavigationSuspendLambda(OnboardingViewModel navigator, Continuation completion) {
      super(2, completion);
      this.navigator = navigator;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new BackNavigationSuspendLambda(this.navigator, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((BackNavigationSuspendLambda)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      OnboardingViewModel viewModel = this.navigator;
      // The screen is resolved once here. The second switch below looks it up again because the
      // index has changed by then.
      OnboardingScreen currentScreen = (OnboardingScreen)viewModel.getQueue$fertilityapp().get(viewModel.getCurrentScreen$fertilityapp());
      int[] screenMap = OnboardingScreenMap.$SwitchMap$app$onboarding7$OnboardingScreen;
      switch(screenMap[currentScreen.ordinal()]) {
      // Leaving BirthControl clears its dradario data even if going back is then refused.
      case 2:
         viewModel.saveDradarioData(null);
         break;
      default:
         break;
      }
      // Example: with five queued screens, lastIndex is 4. An index of 3 moves to 2, while an
      // index of 0 leaves everything unchanged.
      int lastIndex = CollectionsKt.getLastIndex(viewModel.getQueue$fertilityapp());
      int index = viewModel.getCurrentScreen$fertilityapp();
      // Only go back when there is a previous screen and the current one allows it.
      if(1 <= index && index <= lastIndex && currentScreen.getCanReturnBack()) {
         int previousIndex = viewModel.getCurrentScreen$fertilityapp() - 1;
         Integer savedIndex = previousIndex;
         // The same new index goes to the saved state under "current_screen" and to the live
         // field, keeping the two in step.
         viewModel.getSavedState$fertilityapp().set("current_screen", savedIndex);
         viewModel.setCurrentScreen$fertilityapp(previousIndex);
         viewModel.getEventsChannel$fertilityapp().tryEmit(new BackEvent());
         // This switch uses the new index, so its case fires when the user lands back on
         // BirthControl, not when leaving it.
         switch(screenMap[((OnboardingScreen)viewModel.getQueue$fertilityapp().get(viewModel.getCurrentScreen$fertilityapp())).ordinal()]) {
         case 2: {
            ObFlow flow = viewModel.getFlow$fertilityapp();
            // With no flow stored, nothing is re-saved.
            if(flow != null) {
               viewModel.saveFlow(flow);
            }
            break;
         }
         default:
            break;
         }
         // Progress is recomputed only after a successful move. A refused back step leaves it as
         // is.
         viewModel.updateProgress$fertilityapp();
      }

      return Unit.INSTANCE;
   }
}
