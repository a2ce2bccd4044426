/*
 * Base for coroutines whose context is always EmptyCoroutineContext. The constructor rejects any
 * completion carrying another context, and getContext reports the empty one.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedCoroutine extends BaseContinuationImpl {
   public RestrictedCoroutine(kotlin.coroutines.Continuation completion) {
      super(completion);
      // A null completion is accepted. Only a non-null completion with a different context throws.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
   }

   @Override
   @NotNull
   public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
