/*
 * Flow that forwards its source through a ValueCollector whose mode is chosen by index: 0 gives
 * mode 0, and any other value gives mode 1. collect passes the suspension marker through when the
 * source's collection suspends, and otherwise returns Unit.
 */
package app.calendar.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class SwitchingFlow implements Flow {
   public final int index;
   public final Flow source;
   public final FirstLogViewModel viewModel;

   public SwitchingFlow(Flow source, FirstLogViewModel firstLogViewModel, int index) {
      this.index = index;
      this.source = source;
      this.viewModel = firstLogViewModel;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (this.index) {
         case 0:
            Object collect = this.source.collect(new ValueCollector(collector, this.viewModel, 0), continuation);
            // The source's own return value is replaced by Unit unless it signals suspension; an
            // index of 5 would still take the mode-1 branch.
            return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
         default:
            Object collect2 = this.source.collect(new ValueCollector(collector, this.viewModel, 1), continuation);
            return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
      }
   }
}
