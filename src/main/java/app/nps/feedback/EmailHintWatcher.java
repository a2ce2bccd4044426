/*
 * Coroutine body that looks at the text in a MutableState once per start and reports one of two
 * action strings to a callback: delete_email when the text is empty, enter_email otherwise. It
 * never suspends and returns Unit. create copies the state and callback into a new instance, and
 * invoke runs it.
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

public final class EmailHintWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MutableState emailField;

    public EmailHintWatcher(MutableState mutableStateHolder, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.callback = function1;
        this.emailField = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmailHintWatcher(this.emailField, continuation, this.callback);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((EmailHintWatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        RoundedCornerShape iconSet = NpsFeedbackScreensKt.getCornerRadius();
        // Only length 0 counts as empty, so a single space still gives enter_email; a null value
        // throws NullPointerException when length is called.
        if (((String) this.emailField.getValue()).length() == 0) {
            this.callback.invoke("delete_email");
        } else {
            this.callback.invoke("enter_email");
        }
        return Unit.INSTANCE;
    }
}
