/*
 * Suspension state for FirstLogViewModel.buildParams, with slots for a parameter map, a second
 * view model reference, the result and the label. On resumption it saves the result and calls
 * buildParams again with null arguments and this continuation.
 */
package app.calendar.ui;

import java.util.LinkedHashMap;

import coroutine.Continuation;
import coroutines.ContinuationImpl;

public final class ScreenLoadContinuation extends ContinuationImpl {
   public LinkedHashMap params;
   public final FirstLogViewModel viewModel;
   public FirstLogViewModel viewModel2;
   public Object result;
   public int label;

   public ScreenLoadContinuation(FirstLogViewModel firstLogViewModel, Continuation continuation) {
      super(continuation);
      this.viewModel = firstLogViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the high bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.buildParams(null, null, this);
   }
}
