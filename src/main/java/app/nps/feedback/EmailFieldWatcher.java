/*
 * Coroutine body that reads an integer MutableState once and calls the callback with it when it is
 * non-zero; zero gives no call. It finishes immediately with Unit. create makes a copy tied to a
 * new continuation, which invoke then runs.
 */
package app.nps.feedback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailFieldWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MutableState emailField;

    public EmailFieldWatcher(MutableState mutableStateHolder, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.emailField = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmailFieldWatcher(this.emailField, continuation, this.callback);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((EmailFieldWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any read.
        ResultKt.throwOnFailure(obj);
        // The value is boxed as an Integer for the callback; for example 5 gives callback(5), and
        // 0 skips the call.
        if (((Number) this.emailField.getValue()).intValue() != 0) {
            this.callback.invoke(new Integer(((Number) this.emailField.getValue()).intValue()));
        }
        return Unit.INSTANCE;
    }
}
