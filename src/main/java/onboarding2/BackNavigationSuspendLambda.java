package onboarding2;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import app.onboarding7.ObFlow;
import app.onboarding7.OnboardingScreen;
import events.BackEvent;
import results.ResultChecks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class BackNavigationSuspendLambda extends SuspendLambda2 implements Function2 {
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
      ResultChecks.throwIfFailure(result);
      OnboardingViewModel viewModel = this.navigator;
      // The queue must hold an entry at currentScreen, or get throws.
      OnboardingScreen currentScreen = (OnboardingScreen)viewModel.queue.get(viewModel.currentScreen);
      int[] screenMap = OnboardingScreenMap.$SwitchMap$app$onboarding7$OnboardingScreen;
      switch(screenMap[currentScreen.ordinal()]) {
      // Leaving BirthControl clears its dradario data even if going back is then refused.
      case 2:
         viewModel.setDradarioData(null);
         break;
      default:
         break;
      }
      int lastIndex = CollectionsKt.getLastIndex(viewModel.queue);
      int index = viewModel.currentScreen;
      // Only go back when there is a previous screen and the current one allows it.
      if(1 <= index && index <= lastIndex && currentScreen.getCanReturnBack()) {
         // The guard keeps index at 1 or more, so previousIndex is never negative.
         int previousIndex = viewModel.currentScreen - 1;
         Integer savedIndex = previousIndex;
         // The new index is saved first, and BackEvent is posted only after currentScreen has
         // moved.
         viewModel.savedState.put(savedIndex, "current_screen");
         viewModel.currentScreen = previousIndex;
         viewModel.eventsChannel.post(new BackEvent());
         // Landing back on BirthControl reapplies the stored flow, if one exists.
         switch(screenMap[((OnboardingScreen)viewModel.queue.get(viewModel.currentScreen)).ordinal()]) {
         case 2: {
            ObFlow flow = viewModel.flow;
            if(flow != null) {
               viewModel.setFlow(flow);
            }
            break;
         }
         default:
            break;
         }
         // Progress is recomputed only after an actual step back.
         viewModel.updateProgress();
      }

      return Unit.INSTANCE;
   }
}
