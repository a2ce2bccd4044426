package app.chat2;

import coroutine.Continuation;

import coroutines.SuspendLambda2;

import coroutine.core.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.database.queries.ScreenComposables;

import app.ui.util.CoroutineScope;

/**
 * Runs the wrapped action once per start, without suspending, then completes with Unit.
 */
public final class InvokeFunctionSuspend extends SuspendLambda2 implements Function2 {
  public final Function0 action;

  public InvokeFunctionSuspend(Function0 action, Continuation continuation) {
    super(2, continuation);
    this.action = action;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new InvokeFunctionSuspend(action, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // Each call creates a new instance with the same action; the scope argument is cast to
    // CoroutineScope and otherwise unused.
    return ((InvokeFunctionSuspend) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ScreenComposables.throwIfFailure(value);
    this.action.invoke();
    return Unit.INSTANCE;
  }
}
