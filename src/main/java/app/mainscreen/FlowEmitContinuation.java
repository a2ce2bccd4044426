/*
 * Resume state for a suspended DateFilteringCollector.emit: when resumed it stores the outcome in
 * result and calls emit again with itself.
 */
package app.mainscreen;

import app.cycle4.DateFilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final DateFilteringCollector collector;

   public FlowEmitContinuation(DateFilteringCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume, so emit continues from this object's label rather than
      // starting over.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
