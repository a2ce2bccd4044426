/*
 * Suspension state for FlowStage.emit, with slots for the resumed result, the state label and a
 * collector. On resumption it saves the result and re-enters the delegate's emit with a null value
 * and this continuation.
 */
package app.calendar.ui;

import calendar2.FlowStage;

import coroutine.Continuation;
import coroutines.ContinuationImpl;

import flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FlowCollector collector;
   public final FlowStage delegate;

   public FlowEmitContinuation(FlowStage stage, Continuation continuation) {
      super(continuation);
      this.delegate = stage;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the high bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.delegate.emit(null, this);
   }
}
