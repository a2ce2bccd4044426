/*
 * A suspend lambda that runs a captured no-argument callback once when the coroutine starts, then
 * completes with Unit. It takes nothing from its scope. create copies the same callback into a
 * fresh instance, so every launch calls the callback again.
 */
package app.chat.feedback;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RunActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public RunActionCoroutine(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RunActionCoroutine(action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Casts the scope only to fit the signature; the new instance runs immediately with Unit
        // as the resume value.
        return ((RunActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Runs synchronously inside invokeSuspend, so an exception from the callback escapes and
        // fails the coroutine.
        action.invoke();
        return Unit.INSTANCE;
    }
}
