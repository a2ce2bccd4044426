/*
 * Resume state for a suspended FlowStage.emit; resuming records the outcome in result and calls
 * emit again, passing this object.
 */
package app.mainscreen;

import calendar2.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueFlowEmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final FlowStage collector;

   public QueueFlowEmitContinuation(FlowStage collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so emit continues from the stored label.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
