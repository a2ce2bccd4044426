/*
 * Startup coroutine body for the first-log view model. It fills in cycles when no cycle settings
 * exist yet, then starts a long-lived pipeline in the view model scope. The pipeline passes the
 * days input through createPeriodicFlow with the value 300, runs each value through SwitchingFlow
 * in mode 1, drops nulls, and hands each list to ScreenListUpdater on the default dispatcher.
 * invokeSuspend returns at once, and collection keeps running until the view model scope is
 * cancelled.
 */
package app.calendar.ui;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import app.compose.util.ComposeHelpersKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ScreenInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
      return ((ScreenInitAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      FirstLogViewModel firstLogViewModel = this.viewModel;
      // Cycles are recomputed from the stored periods only when no cycle settings exist, so an
      // existing setting is left untouched.
      if (firstLogViewModel.getCycleSettings() == null) {
         firstLogViewModel.updateCycles(firstLogViewModel.getPeriods());
      }

      // Index 1 takes SwitchingFlow's default branch, which wraps each downstream collector in a
      // ValueCollector of mode 1.
      SwitchingFlow switchingFlow = new SwitchingFlow(
         ComposeHelpersKt.createPeriodicFlow(firstLogViewModel.getDaysInput(), 300L), firstLogViewModel, 1
      );
      Flow mapToSuspend = FlowKt.filterNotNull(switchingFlow);
      // The mapped results are handed to ScreenListUpdater and collected on the default dispatcher.
      FlowKt.launchIn(
         FlowKt.flowOn(FlowKt.onEach(mapToSuspend, new ScreenListUpdater(firstLogViewModel, null)), Dispatchers.getDefault()),
         ViewModelKt.getViewModelScope(firstLogViewModel)
      );
      // The Job returned by launchIn is not kept, so only cancelling the view model scope stops
      // the pipeline.
      return Unit.INSTANCE;
   }
}
