/*
 * Coroutine body that records the "chatbot_tab__scr__load" analytics event through the view model
 * once per run and finishes without suspending. invoke makes a fresh instance through create,
 * bound to the given continuation, and runs it; the scope argument is only cast, not used.
 */
package app.chat2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ChatTabLoadedLogger extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ChatsViewModel viewModel;

  public ChatTabLoadedLogger(ChatsViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new ChatTabLoadedLogger(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    return ((ChatTabLoadedLogger) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failure delivered as the resume value before any tracking happens.
    ResultKt.throwOnFailure(value);
    this.viewModel.getAnalyticsManager().trackEvent("chatbot_tab__scr__load", null);
    return Unit.INSTANCE;
  }
}
