/*
 * Coroutine body that replaces the requestId value of a SymptomsViewModel with a newly generated
 * random UUID string. invoke builds a fresh copy and runs it straight through; it never suspends
 * and ignores its scope.
 */
package app.mainscreen;

import java.util.UUID;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RequestIdRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SymptomsViewModel viewModel;

   public RequestIdRefreshCoroutine(SymptomsViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RequestIdRefreshCoroutine(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RequestIdRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Each run yields a new random id, a 36-character string of hex digits and hyphens in the
      // 8-4-4-4-12 layout, so every run publishes a fresh value.
      this.viewModel.requestId.setValue(UUID.randomUUID().toString());
      return Unit.INSTANCE;
   }
}
