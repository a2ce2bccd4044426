package app.chat2;

import coroutine.Continuation;

import coroutines.SuspendLambda2;

import coroutine.core.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.database.queries.ScreenComposables;

import app.ui.util.CoroutineScope;

/**
 * Suspend block that logs the chatbot tab load event each time it is started, without suspending.
 */
public final class ChatTabLoadedLogger extends SuspendLambda2 implements Function2 {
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
    // Each call builds a fresh instance bound to the given continuation, so runs share no state.
    return ((ChatTabLoadedLogger) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ScreenComposables.throwIfFailure(value);
    this.viewModel.analyticsManager.logEvent("chatbot_tab__scr__load", null);
    return Unit.INSTANCE;
  }
}
