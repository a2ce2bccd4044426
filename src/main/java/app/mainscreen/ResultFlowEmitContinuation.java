/*
 * Resume state for a suspended FlowStage.emit: resuming keeps the outcome in result and hands this
 * object back to emit.
 */
package app.mainscreen;

import calendar2.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultFlowEmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final FlowStage collector;

   public ResultFlowEmitContinuation(FlowStage collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells emit it is being resumed, so it picks up from the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
