package app.calendar.ui;

import app.database.queries.ScreenComposables;

import java.util.Collection;
import java.util.List;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenListUpdater extends SuspendLambda2 implements Function2 {
   public Object value;
   public final FirstLogViewModel viewModel;

   public ScreenListUpdater(FirstLogViewModel firstLogViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = firstLogViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      ScreenListUpdater updater = new ScreenListUpdater(this.viewModel, continuation);
      // The emitted list is kept here for invokeSuspend to publish.
      updater.value = obj;
      return updater;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((ScreenListUpdater)this.create((List)obj, (Continuation)obj2)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ScreenComposables.throwIfFailure(obj);
      List list = (List)this.value;
      FirstLogViewModel firstLogViewModel = this.viewModel;
      // The days list is always published, even when empty.
      firstLogViewModel.daysState.setValue(list);
      // The unsure flag is only cleared once at least one day is present, and it is never set to
      // true here.
      if (!((Collection)list).isEmpty()) {
         Boolean boxBoolean = Boolean.FALSE;
         firstLogViewModel.unsureState.setValue(boxBoolean);
      }

      return Unit.a;
   }
}
