/*
 * Resume state for a suspended FlowStage.emit: on resume it saves the outcome in result and
 * re-enters emit with itself.
 */
package app.mainscreen;

import calendar2.FlowStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JoinFlowEmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final FlowStage collector;

   public JoinFlowEmitContinuation(FlowStage collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells emit this is a resume, so it continues from the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
