/*
 * Resume state for a suspended FlowStage.emit: on resume it stores the outcome in result and
 * re-enters emit with this object.
 */
package app.mainscreen;

import calendar2.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueFlowEmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final FlowStage collector;

   public ValueFlowEmitContinuation(FlowStage collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume, so emit carries on from the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
