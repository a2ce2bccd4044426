/*
 * Coroutine body that reads the current Boolean from a Compose MutableState and passes it to a
 * callback, once per run and without suspending. create builds a fresh copy bound to a new
 * completion, invoke runs that copy with Unit, and invokeSuspend does the work.
 */
package app.bbt;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BbtFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flagState;
    public final Function1 callback;

    public BbtFlagCollector(MutableState flagState, Continuation completion, Function1 callback) {
        super(2, completion);
        this.callback = callback;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        Function1 callback = this.callback;
        return new BbtFlagCollector(this.flagState, completion, callback);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a new instance, so no state from an earlier run carries over.
        return ((BbtFlagCollector) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the state is read or the callback runs.
        ResultKt.throwOnFailure(result);
        Boolean value = (Boolean) this.flagState.getValue();
        // Unboxing throws NullPointerException when the state holds null, so the callback is never
        // called with null.
        value.booleanValue();
        // The value is read at run time, so the callback gets whatever the state holds at that
        // moment.
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
