/*
 * Suspending predicate over a list that answers true only while the shared SymptomsViewModel is
 * not yet initialized and the list has at least one item. Like EmptyListSuspendLambda, invoke
 * makes a fresh copy holding the list and runs it straight through without suspending; the result
 * comes back as a boxed Boolean.
 */
package app.mainscreen;

import java.util.Collection;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NonEmptyListSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object items;
   public final SymptomsViewModel viewModel;

   public NonEmptyListSuspendLambda(SymptomsViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      NonEmptyListSuspendLambda lambda = new NonEmptyListSuspendLambda(this.viewModel, completion);
      lambda.items = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object items, Object completion) {
      return ((NonEmptyListSuspendLambda)this.create((List)items, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List items = (List)this.items;
      boolean hasItems;
      if (!this.viewModel.isInitialized) {
         // isEmpty() ^ true is plain negation: two items with isInitialized false give true, an
         // empty list gives false, and once isInitialized is true every list gives false.
         hasItems = ((Collection)items).isEmpty() ^ true;
      } else {
         hasItems = false;
      }

      return hasItems;
   }
}
