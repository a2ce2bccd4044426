package app.notifications2;

import app.insights.SwitchingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a SwitchingCollector's emit, keeping the resumed result and the label. On
 * resumption it re-enters the delegate's emit with a null value and this continuation.
 */
public final class ModelEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SwitchingCollector delegate;

   public ModelEmitContinuation(SwitchingCollector switchingCollector, Continuation continuation) {
      super(continuation);
      this.delegate = switchingCollector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // the high bit marks the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.delegate.emit(null, this);
   }
}
