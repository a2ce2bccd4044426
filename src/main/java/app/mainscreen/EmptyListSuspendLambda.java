/*
 * Coroutine body that takes a list and, only when it is empty, marks the shared SymptomsViewModel
 * as initialized and has it reload the day state; a non-empty list leaves the model alone. invoke
 * builds a fresh copy through create, which stores the list in items, and runs invokeSuspend at
 * once; the body never suspends and always returns Unit.
 */
package app.mainscreen;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptyListSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object items;
   public final SymptomsViewModel viewModel;

   public EmptyListSuspendLambda(SymptomsViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      EmptyListSuspendLambda lambda = new EmptyListSuspendLambda(this.viewModel, completion);
      lambda.items = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object items, Object completion) {
      return ((EmptyListSuspendLambda)this.create((List)items, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      if (((List)this.items).isEmpty()) {
         SymptomsViewModel viewModel = this.viewModel;
         // Raising isInitialized before the reload means NonEmptyListSuspendLambda returns false
         // for every list from here on.
         viewModel.isInitialized = true;
         viewModel.reloadDayState();
      }

      return Unit.INSTANCE;
   }
}
