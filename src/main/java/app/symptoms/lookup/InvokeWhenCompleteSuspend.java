/*
 * Coroutine body that reads progress once per run and calls onComplete only if that value has
 * reached the threshold. It does not watch later changes, so a value that climbs to 1 after the
 * check fires nothing until another run. invoke builds a fresh instance through create for the new
 * continuation and runs it.
 */
package app.symptoms.lookup;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeWhenCompleteSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Function0 onComplete;
  public final State progress;

  public InvokeWhenCompleteSuspend(Function0 onComplete, State progress, Continuation continuation) {
    super(2, continuation);
    this.onComplete = onComplete;
    this.progress = progress;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // Both fields carry over to the new instance, so each run checks the same progress and calls
    // the same callback.
    return new InvokeWhenCompleteSuspend(this.onComplete, this.progress, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    return ((InvokeWhenCompleteSuspend) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(value);
    // Values at or above 1f count as complete: 1.0 and 1.2 fire, 0.99 does not. progress must be a
    // State holding a Number.
    if(((Number) this.progress.getValue()).floatValue() >= 1f) {
      this.onComplete.invoke();
    }
    return Unit.INSTANCE;
  }
}
