/*
 * Suspension state for a ValueCollector's emit on its mapping path. It holds the resumed result,
 * the label and a collector slot, and when resumed passes a null value and itself back to the
 * delegate's emit.
 */
package app.calendar.ui;

import coroutine.Continuation;
import coroutines.ContinuationImpl;

import flow.FlowCollector;

public final class FlowMapEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public FlowCollector collector;
   public final ValueCollector delegate;

   public FlowMapEmitContinuation(ValueCollector collector, Continuation continuation) {
      super(continuation);
      this.delegate = collector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the high bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.delegate.emit(null, this);
   }
}
