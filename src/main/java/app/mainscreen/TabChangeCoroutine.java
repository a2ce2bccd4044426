/*
 * Coroutine body that checks the current tab held in a Compose State and, for any tab other than
 * TODAY, asks the SymptomsViewModel to run SessionIdRefreshCoroutine on the IO dispatcher through
 * launchWithLoading. It reads the tab once, does not suspend, and returns Unit.
 */
package app.mainscreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.compose.runtime.State;

public final class TabChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SymptomsViewModel viewModel;
   public final State stateFlow;

   public TabChangeCoroutine(SymptomsViewModel viewModel, State stateFlow, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.stateFlow = stateFlow;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TabChangeCoroutine(this.viewModel, this.stateFlow, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TabChangeCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // For example CALENDAR or PROFILE triggers a new session id while TODAY does nothing; a null
      // value also passes the check, and the cast throws if the State holds something other than a
      // HomeTab.
      if ((HomeTab)this.stateFlow.getValue() != HomeTab.TODAY) {
         SymptomsViewModel viewModel = this.viewModel;
         viewModel.launchWithLoading(Dispatchers.getIO(), false, () -> Unit.INSTANCE, new SessionIdRefreshCoroutine(viewModel, null));
      }

      return Unit.INSTANCE;
   }
}
