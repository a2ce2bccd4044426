/*
 * Coroutine body that records a load event for the first-log screen through the view model's
 * analytics manager. invoke makes a fresh instance bound to the same view model and runs
 * invokeSuspend once with Unit. The body never suspends, so it returns Unit directly. The event
 * carries the screen order plus one under "screen_order", or no parameters when the view model has
 * no order.
 */
package app.calendar.ui;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public final class FirstScreenLogAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FirstLogViewModel viewModel;

   public FirstScreenLogAction(FirstLogViewModel firstLogViewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = firstLogViewModel;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new FirstScreenLogAction(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((FirstScreenLogAction)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(obj);
      FirstLogViewModel firstLogViewModel = this.viewModel;
      Integer screenOrder = firstLogViewModel.getScreenOrder();
      // the logged order is one-based
      Integer nextOrder = screenOrder != null ? Integer.valueOf(screenOrder.intValue() + 1) : null;
      Map map = MapsKt.mapOf(new Pair("screen_order", nextOrder));
      // With a null order the map is still built, holding a null value, but it is dropped, so
      // trackEvent receives null parameters; an order of 2 sends {screen_order=3}.
      Map params = screenOrder != null ? map : null;
      firstLogViewModel.getAnalyticsManager().trackEvent("ob_first_log__scr__load", params);
      return Unit.INSTANCE;
   }
}
