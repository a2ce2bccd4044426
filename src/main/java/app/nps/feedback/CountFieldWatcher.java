/*
 * Coroutine body that reads an integer held in a MutableState once per start and passes it to a
 * callback, but only when it is non-zero. It completes in one step with Unit and never suspends.
 * create builds a fresh instance sharing the same state holder and callback, and invoke runs that
 * copy.
 */
package app.nps.feedback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import androidx.compose.foundation.shape.RoundedCornerShape;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CountFieldWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MutableState countField;

    /**
     * The parameter order is state, continuation, callback; create keeps this order when making
     * copies.
     */
    public CountFieldWatcher(MutableState mutableStateHolder, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.countField = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountFieldWatcher(this.countField, continuation, this.callback);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((CountFieldWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        RoundedCornerShape iconSet = NpsFeedbackScreensKt.getCornerRadius();
        // The state is read twice, once for the test and once for the call; for example 3 leads to
        // callback(3), while 0 leads to no call. A value that is not a Number throws
        // ClassCastException.
        if (((Number) this.countField.getValue()).intValue() != 0) {
            this.callback.invoke(new Integer(((Number) this.countField.getValue()).intValue()));
        }
        return Unit.INSTANCE;
    }
}
