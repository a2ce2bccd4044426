/*
 * Per-item action for the days pipeline. create stores the incoming list on a fresh instance, and
 * invokeSuspend publishes that list to the view model's days state. A non-empty list also sets the
 * unsure state to false, while an empty list leaves it as it was. The body never suspends and
 * returns Unit.
 */
package app.calendar.ui;

import kotlin.ResultKt;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final FirstLogViewModel viewModel;

   public ScreenListUpdater(FirstLogViewModel firstLogViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = firstLogViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      ScreenListUpdater updater = new ScreenListUpdater(this.viewModel, continuation);
      // The list must be stored here because invoke passes only Unit to invokeSuspend, which reads
      // the list back from this field.
      updater.value = obj;
      return updater;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((ScreenListUpdater)this.create((List)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      List list = (List)this.value;
      FirstLogViewModel firstLogViewModel = this.viewModel;
      firstLogViewModel.getDaysState().setValue(list);
      if (!((Collection)list).isEmpty()) {
         Boolean boxBoolean = Boolean.FALSE;
         firstLogViewModel.getUnsureState().setValue(boxBoolean);
      }

      return Unit.INSTANCE;
   }
}
