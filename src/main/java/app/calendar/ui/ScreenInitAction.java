package app.calendar.ui;

import app.database.queries.ScreenComposables;
import app.flow2.Flow;
import app.ui.util.CoroutineScope;
import app.ui.util.DispatcherHolder;
import app.util2.ComposeUtilsKt;

import androidx.lifecycle.h0_2;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timing.FlowTimers;

public final class ScreenInitAction extends SuspendLambda2 implements Function2 {
   public final FirstLogViewModel viewModel;

   public ScreenInitAction(FirstLogViewModel firstLogViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = firstLogViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new ScreenInitAction(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((ScreenInitAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ScreenComposables.throwIfFailure(obj);
      FirstLogViewModel firstLogViewModel = this.viewModel;
      // Cycles are computed from the stored periods only when no cycle settings exist yet, so
      // existing ones are kept.
      if (firstLogViewModel.cycleSettings == null) {
         firstLogViewModel.updateCycles(firstLogViewModel.periods);
      }

      // Day input passes through a periodic flow with interval 300, then through ValueCollector in
      // mode 1.
      SwitchingFlow switchingFlow = new SwitchingFlow(
         FlowTimers.createPeriodicFlow(firstLogViewModel.daysInput, 300L), firstLogViewModel, 1
      );
      Flow mapToSuspend = ComposeUtilsKt.mapToSuspend(switchingFlow);
      // The mapped results are handed to ScreenListUpdater and collected on the held dispatcher.
      ComposeUtilsKt.launchCollect(
         ComposeUtilsKt.withContextChecked(ComposeUtilsKt.sharedBuffer(new ScreenListUpdater(firstLogViewModel, null), mapToSuspend), DispatcherHolder.dispatcher),
         h0_2.f(firstLogViewModel)
      );
      return Unit.a;
   }
}
