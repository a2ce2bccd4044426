/*
 * Coroutine body that gives a SymptomsViewModel a new sessionId, a random UUID string.
 * TabChangeCoroutine launches it through launchWithLoading on the IO dispatcher whenever the
 * current tab is not TODAY. invoke runs a fresh copy at once; it never suspends.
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

public final class SessionIdRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SymptomsViewModel viewModel;

   public SessionIdRefreshCoroutine(SymptomsViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SessionIdRefreshCoroutine(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SessionIdRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // A new random UUID per run means each qualifying tab change publishes a fresh session id
      // string.
      this.viewModel.sessionId.setValue(UUID.randomUUID().toString());
      return Unit.INSTANCE;
   }
}
