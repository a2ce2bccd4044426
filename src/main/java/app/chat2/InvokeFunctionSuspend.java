/*
 * Coroutine body that calls the stored action once each time it runs and then completes with Unit,
 * never suspending. Before running, invoke uses create to make a copy tied to the new
 * continuation, so every copy shares the same action.
 */
package app.chat2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeFunctionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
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
    return ((InvokeFunctionSuspend) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown here, and the action is then skipped.
    ResultKt.throwOnFailure(value);
    this.action.invoke();
    return Unit.INSTANCE;
  }
}
